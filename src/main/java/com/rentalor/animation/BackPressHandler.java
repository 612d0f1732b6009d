package com.rentalor.animation;

import android.os.SystemClock;

/**
 * Leave-on-double-back: a back press asks for a tip, a second one within two seconds asks to leave.
 */
public class BackPressHandler {

    static final long EXIT_INTERVAL = 2000;

    private ExitListener exitListener;
    private long lastPressTime;

    public void setExitListener(ExitListener listener) {
        exitListener = listener;
    }

    public void handle() {
        long now = SystemClock.uptimeMillis();
        boolean showTip = lastPressTime == 0 || now - lastPressTime > EXIT_INTERVAL;
        lastPressTime = showTip ? now : 0;
        if (exitListener != null) {
            exitListener.onExit(showTip);
        }
    }
}
