/*
 * Text button that, once initView is called, disables itself and counts down from 60, showing the
 * seconds left and asking countdownHandler for a tick after 1000 ms. When the count reaches zero
 * it enables itself again and shows the text it was created with.
 */
package com.valrabex.Better.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 倒计时按钮
 */
public class CountdownButton extends BtTextView {

    private int remainingSeconds = 60;
    private String originalText = "";

    private CountdownHandler countdownHandler;

    public CountdownButton(Context context) {
        this(context, null);
    }

    public CountdownButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        try {
            countdownHandler = new CountdownHandler(this);
            originalText = getText().toString();
        } catch (Exception e) {
        }
    }

    public void initView() {
        setEnabled(false);
        setText(remainingSeconds + "s后重试");
        countdownHandler.sendTickDelayed(1000L);
    }

    public void resetCountdown() {
        remainingSeconds = 60;
        if (null != countdownHandler) {
            countdownHandler.removeMessages(0);
        }
    }

    /**
     * Example: starting from 60, the first tick shows 59s. The sixtieth tick reaches 0, resets the
     * count to 60 and restores originalText without scheduling another tick.
     */
    public void onTick() {
        remainingSeconds--;
        if (remainingSeconds <= 0) {
            setEnabled(true);
            resetCountdown();
            setText(originalText);
            return;
        }

        setEnabled(false);
        setText(remainingSeconds + "s后重试");
        countdownHandler.sendTickDelayed(1000L);
    }

}
