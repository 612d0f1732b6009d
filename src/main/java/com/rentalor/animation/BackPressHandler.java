package com.rentalor.animation;

import android.os.SystemClock;

/**
 * Leave-on-double-back: a back press asks for a tip, a second one within two seconds asks to leave.
 */
public class BackPressHandler {

    static final long EXIT_INTERVAL = 2000;
    /**
     * Half of Long.MIN_VALUE, so now minus it cannot overflow and always exceeds the interval: the
     * first press shows the tip.
     */
    private static final long NO_PRESS = Long.MIN_VALUE / 2;

    private ExitListener exitListener;
    private long lastPressTime = NO_PRESS;

    public void setExitListener(ExitListener listener) {
        exitListener = listener;
    }

    public void handle() {
        // uptimeMillis does not jump when the wall clock is changed.
        long now = SystemClock.uptimeMillis();
        // Presses at 1000 and 2500 ms are 1500 ms apart, within 2000, so the second one leaves.
        boolean showTip = now - lastPressTime > EXIT_INTERVAL;
        // After a leave, the time resets, so the next press shows the tip again.
        lastPressTime = showTip ? now : NO_PRESS;
        if (exitListener != null) {
            exitListener.onExit(showTip);
        }
    }
}
