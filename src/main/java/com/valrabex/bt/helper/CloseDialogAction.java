/*
 * DialogCallback that only dismisses the dialog it is given; it serves as the confirm dialog's
 * cancel action.
 */
package com.valrabex.bt.helper;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

final class CloseDialogAction implements DialogCallback {

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
    }
}
