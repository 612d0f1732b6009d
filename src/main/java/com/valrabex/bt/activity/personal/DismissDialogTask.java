package com.valrabex.bt.activity.personal;

import android.app.Activity;
import android.app.Dialog;

/**
 * Posted with a delay after a save: closes the saved dialog, then the page.
 */
class DismissDialogTask implements Runnable {

    final Activity activity;
    final Dialog dialog;

    DismissDialogTask(Activity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // The dialog is dismissed before the page finishes, so it is not left on a closing window.
        dialog.dismiss();
        activity.finish();
    }
}
