// A stand-in for the Sina Weibo SDK, which is not served.
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuthListener;

import java.util.UUID;

/**
 * Weibo single sign-on for one app key. The stand-in opens no Weibo screen, so no activity result
 * is its own; a sign-in is granted at once with a token and a user id of the stand-in's own making
 * (the same for every sign-in of one app key), answered on the main thread after the call returns.
 */
public class SsoHandler {

    private final String appKey;

    public SsoHandler(Activity activity, String appKey, String redirectUrl) {
        this.appKey = appKey;
    }

    public void authorize(final WeiboAuthListener listener) {
        final Bundle values = new Bundle();
        UUID id = UUID.nameUUIDFromBytes(String.valueOf(appKey).getBytes());
        values.putString("access_token", "wb-" + id);
        values.putString("uid", String.valueOf(id.getMostSignificantBits() & Long.MAX_VALUE));
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(values));
    }

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
