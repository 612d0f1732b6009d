/*
 * Delayed task that AddToastView posts to hide itself; it skips hide() when the toast is no longer
 * showing.
 */
package com.valrabex.bt.popup;

class DismissRunnable implements Runnable {
    final AddToastView toastView;

    DismissRunnable(AddToastView toastView) {
        this.toastView = toastView;
    }

    @Override
    public void run() {
        if (!toastView.isShowing()) { return; }

        toastView.hide();
    }
}
