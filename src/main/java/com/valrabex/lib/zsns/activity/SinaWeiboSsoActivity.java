package com.valrabex.lib.zsns.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.rentalor.util.DebugLog;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;
import com.valrabex.lib.zsns.store.SnsAuthStore;

/**
 * Weibo sign-in: started with the app key and redirect url ("appKey", "redirectUrl"), it runs the
 * single sign-on, keeps the granted token in the SnsAuthStore and finishes with RESULT_OK; a
 * cancelled or empty grant finishes with RESULT_CANCELED. A sign-in started through SinaWeiboOauth
 * hears the outcome.
 */
public class SinaWeiboSsoActivity extends Activity {

    private SsoHandler ssoHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The extras come from SinaWeiboOauth.authorize or WeiboShareActivity.send.
        ssoHandler = new SsoHandler(this, getIntent().getStringExtra("appKey"), getIntent().getStringExtra("redirectUrl"));
        ssoHandler.authorize(new AuthListener());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The single sign-on answers through this screen's results; without handing them on,
        // AuthListener is never called.
        ssoHandler.authorizeCallBack(requestCode, resultCode, data);
    }

    /**
     * Keeps the token and finishes with RESULT_OK.
     */
    protected void onAuthSuccess(Oauth2AccessToken accessToken) {
        // Kept before finishing, so WeiboShareActivity finds the token when it gets RESULT_OK and
        // posts.
        SnsAuthStore.getInstance(this).saveWeiboAuth(accessToken.getToken(), accessToken.getUid());
        setResult(RESULT_OK);
        // Does nothing when no SinaWeiboOauth sign-in is waiting.
        SinaWeiboOauth.onAuthFinished(true);
        finish();
    }

    /**
     * Follows the Weibo user of the given id with the signed-in account; the answer is only logged.
     */
    protected void followUser(FriendshipsAPI api, String uid, final String screenName) {
        // The id must be a decimal number; an empty id, the store's default, throws
        // NumberFormatException.
        api.create(Long.parseLong(uid), screenName, new RequestListener() {
            @Override
            public void onComplete(String response) {
                DebugLog.debug("followed " + screenName);
            }

            @Override
            public void onWeiboException(WeiboException e) {
                DebugLog.debug("follow failed " + screenName + ": " + e.getMessage());
            }
        });
    }

    private class AuthListener implements WeiboAuthListener {

        @Override
        public void onComplete(Bundle values) {
            Oauth2AccessToken accessToken = Oauth2AccessToken.parseAccessToken(values);
            // A grant without a valid token ends like a cancel.
            if (accessToken.isSessionValid()) {
                onAuthSuccess(accessToken);
            } else {
                onCancel();
            }
        }

        @Override
        public void onCancel() {
            setResult(RESULT_CANCELED);
            SinaWeiboOauth.onAuthFinished(false);
            finish();
        }
    }
}
