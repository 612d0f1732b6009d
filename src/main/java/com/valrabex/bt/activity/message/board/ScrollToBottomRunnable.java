/*
 * Delayed task that scrolls the board list to its last message unless the fragment is finishing by
 * then.
 */
package com.valrabex.bt.activity.message.board;

class ScrollToBottomRunnable implements Runnable {

    final MsgBoardActFra fragment;

    ScrollToBottomRunnable(MsgBoardActFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!fragment.isFinishing()) {
            fragment.scrollToBottom();
        }
    }
}
