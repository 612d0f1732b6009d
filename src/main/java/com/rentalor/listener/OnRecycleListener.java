package com.rentalor.listener;

/**
 * An activity that can let go of its heavy parts (fragments, bitmaps) while it is in the background.
 */
public interface OnRecycleListener {

    void onActivityTriggerRecycle();
}
