package com.valrabex.bt.activity.setting;

import com.alibaba.sdk.android.login.callback.LogoutCallback;

/**
 * Taobao logout callback passed by SettingAct.logoutTaobaoSession; both hooks are empty, so the
 * logout outcome is ignored.
 */
class EmptyLogoutCallback implements LogoutCallback {

    final SettingAct settingAct;

    EmptyLogoutCallback(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onFailure(int i, String s) {
    }
}
