/*
 * Closes a dialog when run; showBriefDialog posts it to a Handler with a 1000 ms delay.
 */
package com.valrabex.bt.activity.main.personal;

import android.app.Dialog;

class DismissDialogTask implements Runnable {
    final PersonalFra fragment;
    final Dialog dialog;

    DismissDialogTask(PersonalFra fragment, Dialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        dialog.dismiss();
    }
}
