/*
 * Touch listener for the image edit screen: on each press-down it returns the option widget to its
 * first page and shows the editor hint.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.view.MotionEvent;
import android.view.View;

class PImageEditTouchListener implements View.OnTouchListener {

    final PImageEditActivity activity;

    PImageEditTouchListener(PImageEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                activity.opWidget.goToFirstPage();
                activity.editor.showHint();
                break;
        }
        // Returning false leaves the event unconsumed, so the view still handles the touch itself.
        return false;
    }

}
