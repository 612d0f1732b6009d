/*
 * Hides the soft keyboard when a touch starts on the message list while the keyboard is shown.
 */
package com.valrabex.bt.activity.message.board;

import android.view.MotionEvent;
import android.view.View;

class KeyboardHideTouchListener implements View.OnTouchListener {

    final MsgBoardActFra fragment;

    KeyboardHideTouchListener(MsgBoardActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && fragment.keyboardVisible) {
            fragment.keyboardHelper.hideSoftInput(fragment.inputBar.getInputField());
        }

        // Not consuming the touch lets the list still scroll and handle clicks.
        return false;
    }
}
