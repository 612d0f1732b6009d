/*
 * Callback for the Taobao login started by SettingAct.toggleTaobaoLogin. On success it copies the
 * SDK's web view cookies into WebCookieManager and then shows the logged-in account. On failure it
 * only writes a debug log.
 */
package com.valrabex.bt.activity.setting;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.ui.support.WebViewActivitySupport;
import com.rentalor.util.DebugLog;
import com.valrabex.bt.manager.WebCookieManager;

import java.util.Map;

class TaobaoLoginCallback implements LoginCallback {

    final SettingAct settingAct;

    TaobaoLoginCallback(SettingAct settingAct) {
        this.settingAct = settingAct;
    }

    @Override
    public void onSuccess(Session session) {
        Map cookies = WebViewActivitySupport.getInstance().getCookies();
        WebCookieManager.getInstance().setCookies(cookies);
        settingAct.updateAccountView(session);
    }

    @Override
    public void onFailure(int resultCode, String message) {
        // The failure code and message are logged only when DebugLog is enabled, and nothing is
        // shown to the user.
        if (DebugLog.isEnabled()) {
            DebugLog.debug("授权取消" + resultCode + message);
        }
    }
}
