/*
 * Send button click handler; sendInput checks the network and the text before publishing.
 */
package com.valrabex.bt.activity.message.board;

import android.view.View;

class SendClickListener implements View.OnClickListener {

    final MsgBoardActFra fragment;

    SendClickListener(MsgBoardActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.sendInput();
    }
}
