/*
 * Handles the answer to the manual Umeng update check started by SettingAct.checkUpdate, and
 * ignores it once the screen is finishing.
 */
package com.valrabex.bt.activity.setting;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.StringRes;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateResponse;

class UpdateResponseListener implements UmengUpdateListener {

    final SettingAct settingAct;

    UpdateResponseListener(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    public void onUpdateReturned(int updateStatus, UpdateResponse updateInfo) {
        if (settingAct.isFinishing()) {
            return;
        }
        // Status 0 shows the SDK's update dialog for the response, 1 toasts StringRes.noUpdate and
        // 3 toasts StringRes.checkUpdateTimeout. Any other status, such as 2, falls through with
        // no feedback.
        switch (updateStatus) {
            case 0:
                UmengUpdateAgent.showUpdateDialog(settingAct, updateInfo);
                break;
            case 1:
                ToastUtil.show(settingAct.getResources().getString(StringRes.noUpdate));
                break;
            case 3:
                ToastUtil.show(StringRes.checkUpdateTimeout);
                break;
        }
    }
}
