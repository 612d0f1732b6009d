/*
 * Runs a WeChat login in two passes through the same activity: an intent with the START extra
 * sends an auth request and finishes at once, and the later response, arriving through onCreate or
 * onNewIntent, is routed by the SDK to onResp. The random state sent with the request is written
 * to shared preferences and must match the state in a successful response before the token is
 * saved and RESULT_OK is set.
 */
package com.valrabex.bt.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.math.BigInteger;
import java.security.SecureRandom;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.lib.zsns.store.SnsAuthStore;
import com.tencent.mm.sdk.openapi.BaseReq;
import com.tencent.mm.sdk.openapi.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.SendAuth;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXEntryBaseActivity extends android.app.Activity implements IWXAPIEventHandler {

    /**
     * Created and registered in onCreate before any intent is handled; onNewIntent relies on it
     * being set.
     */
    private IWXAPI wxApi;

    // State of the login request last sent, kept on the device: the activity finishes, and the
    // process may die, before the response arrives.
    private static final String PREFS = "wx_entry";
    private static final String KEY_PENDING_STATE = "pending_state";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        wxApi = WXAPIFactory.createWXAPI(this, AppConfig.weChatAppId, false);
        wxApi.registerApp(AppConfig.weChatAppId);
        wxApi.handleIntent(getIntent(), this);

        if (getIntent().getBooleanExtra("START", false)) {
            // Clears the flag on the held intent, so a later read of that intent does not send a
            // second request.
            getIntent().putExtra("START", false);
            if (wxApi.isWXAppInstalled()) {
                final SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                // 130 random bits printed in base 32, so at most 26 digits since 130 / 5 = 26,
                // followed by a fixed suffix.
                req.state = new BigInteger(130, new SecureRandom()).toString(32) + "none";
                // commit() writes synchronously, so the state is stored before the request leaves
                // and the activity finishes.
                getSharedPreferences(PREFS, MODE_PRIVATE).edit().putString(KEY_PENDING_STATE, req.state).commit();
                wxApi.sendReq(req);
                finish();
            } else {
                ToastUtil.show("你还没有安装手机微信");
                finish();
            }
        } else {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        try {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            // Denial and cancel both end as RESULT_CANCELED; any other error code leaves the
            // result unset but still reaches finish.
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_AUTH_DENIED:
                    setResult(Activity.RESULT_CANCELED);
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL:
                    setResult(Activity.RESULT_CANCELED);
                    break;
                case BaseResp.ErrCode.ERR_OK:
                    SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
                    String pendingState = prefs.getString(KEY_PENDING_STATE, null);
                    // A missing or different state means the response does not match the request
                    // sent here, so it is cancelled and its token ignored.
                    if (pendingState == null || !pendingState.equals(resp.state)) {
                        setResult(Activity.RESULT_CANCELED);
                        break;
                    }
                    // Removing the state once it has matched makes a second response carrying the
                    // same state fail the check.
                    prefs.edit().remove(KEY_PENDING_STATE).commit();
                    setResult(Activity.RESULT_OK);
                    // 保存授权返回的token
                    SnsAuthStore.getInstance(getApplicationContext()).saveToken(resp.token);
                    break;
                default:
                    break;
            }
            finish();
        } catch (Exception e) {

        }

    }


}
