/*
 * Confirm handler for the Taobao logout dialog. It dismisses the dialog; with network available it
 * ends the Taobao session and resets the account row, and without network it only toasts.
 */
package com.valrabex.bt.activity.setting;

import com.rentalor.util.DeviceUtil;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

class LogoutConfirmListener implements DialogCallback {

    final SettingAct settingAct;

    LogoutConfirmListener(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    public void onDialogClick(BaseDialog dialog) {
        dialog.dismiss();
        if (DeviceUtil.isNetworkAvailable()) {
            settingAct.logoutTaobaoSession();
            // Passing null makes updateAccountView show the login label and clear the nickname.
            settingAct.updateAccountView(null);
        } else {
            settingAct.showToast(StringRes.networkUnavailable);
        }
    }
}
