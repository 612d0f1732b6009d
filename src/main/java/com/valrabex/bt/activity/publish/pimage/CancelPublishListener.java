/*
 * Handles the confirm button of the cancel-publish dialog. It closes the dialog and then finishes
 * the publishing screen.
 */
package com.valrabex.bt.activity.publish.pimage;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

class CancelPublishListener implements DialogCallback
{
    final PImagePublishActivity activity;

    CancelPublishListener(PImagePublishActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onDialogClick(BaseDialog dialog)
    {
        // The dialog is dismissed before finish so it is not left showing on an activity that is
        // going away.
        activity.dismissCancelDialog();
        activity.finish();
    }
}
