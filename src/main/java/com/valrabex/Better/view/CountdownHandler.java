package com.valrabex.Better.view;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Ticks a countdown button once a delay has passed, on the main thread; the button is held
 * weakly so a pending tick does not keep a closed screen alive.
 */
class CountdownHandler extends Handler {

    private final WeakReference<CountdownButton> buttonRef;

    CountdownHandler(CountdownButton button) {
        // The main looper makes onTick run on the UI thread even when the handler is made
        // elsewhere.
        super(Looper.getMainLooper());
        buttonRef = new WeakReference<CountdownButton>(button);
    }

    /**
     * Schedules the next tick; message 0, which CountdownButton.resetCountdown removes.
     */
    void sendTickDelayed(long delayMillis) {
        sendEmptyMessageDelayed(0, delayMillis);
    }

    @Override
    public void handleMessage(Message msg) {
        // Once the button is collected, the tick is dropped and the countdown ends.
        CountdownButton button = buttonRef.get();
        if (button != null) {
            button.onTick();
        }
    }
}
