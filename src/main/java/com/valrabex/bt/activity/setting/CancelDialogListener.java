/*
 * Dialog callback that only dismisses the dialog it is handed; the stored settings activity is
 * never read.
 */
package com.valrabex.bt.activity.setting;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

class CancelDialogListener implements DialogCallback {

    final SettingAct settingAct;

    CancelDialogListener(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
    }
}
