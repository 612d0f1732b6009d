/*
 * Click handler, installed on the back button by MsgBoardActFra.initListeners, that asks the
 * fragment's SoftInputHelper to show the keyboard for the message input field.
 */
package com.valrabex.bt.activity.message.board;

import android.view.View;

class InputFocusClickListener implements View.OnClickListener {

    final MsgBoardActFra fragment;

    InputFocusClickListener(MsgBoardActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.keyboardHelper.showSoftInput(fragment.inputBar.getInputField());
    }
}
