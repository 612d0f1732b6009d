package com.rentalor.animation;

/**
 * Told by {@link BackPressHandler} what a back press means.
 */
public interface ExitListener {

    /**
     * @param showTip true for a first press, which only asks to show a "press again" tip; false
     *                for a second press in time, which means leave
     */
    void onExit(boolean showTip);
}
