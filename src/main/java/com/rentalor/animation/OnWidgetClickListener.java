package com.rentalor.animation;

import android.view.View;

/**
 * Receives the clicks that a holder view or widget passes on from its own views.
 */
public interface OnWidgetClickListener {

    /**
     * view is the clicked view, passed on as the holder or widget received it.
     */
    void onWidgetViewClick(View view);
}
