/*
 * Dialog callback that closes the publish activity's cancel dialog through dismissCancelDialog
 * when the dialog reports a click; the invoker argument is not used.
 */
package com.valrabex.bt.activity.publish.pimage;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

class PImageRefreshClickListener implements DialogCallback {

    final PImagePublishActivity activity;

    PImageRefreshClickListener(PImagePublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(BaseDialog invoker) {
        activity.dismissCancelDialog();
    }

}
