// A stand-in for the Tencent QQ SDK, which is not served.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.Collections;

/**
 * The QQ client of one app id. The stand-in opens no QQ screen, so no activity result is ever its
 * own; a share is taken as it is, kept for the other side (a test) to read, and answered done.
 */
public class Tencent {

    private static Bundle lastShare;

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * Returns whether the result belonged to a QQ screen and was handled: never, here.
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    /**
     * Takes a share to QQ friends and answers done ({"ret":0}) on the main thread, after the call
     * has returned, as QQ answers once its screen is left.
     */
    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        lastShare = params;
        answerDone(listener);
    }

    /**
     * Takes a share to Qzone and answers done as shareToQQ does.
     */
    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        lastShare = params;
        answerDone(listener);
    }

    /**
     * The parameters of the last share taken (to friends or Qzone), or null.
     */
    public static Bundle lastShare() {
        return lastShare;
    }

    private static void answerDone(final IUiListener listener) {
        final JSONObject response = new JSONObject(Collections.singletonMap("ret", 0));
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
    }
}
