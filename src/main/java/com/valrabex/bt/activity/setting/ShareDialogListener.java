/*
 * Dialog callback for the share dialog that only dismisses the dialog; the stored settings
 * activity is never read.
 */
package com.valrabex.bt.activity.setting;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

class ShareDialogListener implements DialogCallback {

    final SettingAct settingAct;

    ShareDialogListener(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
    }
}
