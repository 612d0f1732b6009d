/*
 * Posted with a delay by play, so the right icon starts moving after the left one.
 */
package com.valrabex.bt.view;

class MoveRunnable implements Runnable {
    final SignInDialogShareAnimView view;

    MoveRunnable(SignInDialogShareAnimView view) {
        this.view = view;
    }

    @Override
    public void run()
    {
        view.startRightMove();
    }
}
