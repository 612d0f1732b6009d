// A stand-in for the WeChat SDK (com.tencent.mm.sdk), which is not served.
package com.tencent.mm.sdk.openapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.UUID;

/**
 * Plays the WeChat app. A sign-in request is granted at once: the answer, with a token of the
 * stand-in's own making (the same for every sign-in of one app id), goes to the activity that made
 * the API, as WeChat answers the app's entry activity, and handleIntent hands it to onResp there.
 * A share with a message is taken and sendReq answers done; no share answer goes back, as the app
 * reads none.
 */
final class LocalWXAPI implements IWXAPI {

    static final String EXTRA_ERR_CODE = "wxapi_stub_err_code";
    static final String EXTRA_TOKEN = "wxapi_stub_token";
    static final String EXTRA_STATE = "wxapi_stub_state";

    private final Context context;
    private String appId;

    LocalWXAPI(Context context, String appId) {
        this.context = context;
        this.appId = appId;
    }

    @Override
    public boolean registerApp(String appId) {
        // Unlike the real SDK, which registers the app with WeChat and can fail, this stub only
        // stores the id and always returns true.
        this.appId = appId;
        return true;
    }

    // The stand-in is the WeChat app, so it is always there.
    @Override
    public boolean isWXAppInstalled() {
        return true;
    }

    @Override
    public boolean sendReq(BaseReq req) {
        if (req instanceof SendMessageToWX.Req) {
            return ((SendMessageToWX.Req) req).message != null;
        }
        if (!(req instanceof SendAuth.Req)) {
            return false;
        }
        Intent answer = new Intent(context, context.getClass());
        if (!(context instanceof Activity)) {
            answer.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        answer.putExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_OK);
        answer.putExtra(EXTRA_TOKEN, "wx-" + UUID.nameUUIDFromBytes(String.valueOf(appId).getBytes()));
        answer.putExtra(EXTRA_STATE, ((SendAuth.Req) req).state);
        context.startActivity(answer);
        return true;
    }

    @Override
    public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
        // Only intents built by this stub's own sendReq are recognized; any other intent returns
        // false without calling the handler.
        if (intent == null || !intent.hasExtra(EXTRA_ERR_CODE)) {
            return false;
        }
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = intent.getIntExtra(EXTRA_ERR_CODE, BaseResp.ErrCode.ERR_AUTH_DENIED);
        resp.token = intent.getStringExtra(EXTRA_TOKEN);
        resp.state = intent.getStringExtra(EXTRA_STATE);
        handler.onResp(resp);
        return true;
    }
}
