package com.valrabex.lib.zsns.activity;

import android.app.Activity;
import android.content.Intent;

import com.rentalor.util.AppUtil;
import com.valrabex.lib.zsns.listener.SnsAuthListener;
import com.valrabex.lib.zsns.store.SnsAuthStore;

/**
 * Weibo sign-in for the app's pages: whether one is kept, and starting the sign-in screen (a
 * SinaWeiboSsoActivity) whose outcome reaches the listener.
 */
public class SinaWeiboOauth {

    /** The listener of the sign-in in progress (one sign-in screen at a time). */
    private static SnsAuthListener authListener;

    public static boolean isAuthorized() {
        return SnsAuthStore.getInstance(AppUtil.getContext()).isWeiboAuthorized();
    }

    public static void authorize(Activity activity, String appKey, String appSecret, String redirectUrl,
                                 Class<? extends SinaWeiboSsoActivity> oauthActivity, SnsAuthListener listener) {
        // A second call before the first sign-in ends replaces the listener; the first never
        // hears.
        authListener = listener;
        Intent intent = new Intent(activity, oauthActivity);
        intent.putExtra("appKey", appKey);
        intent.putExtra("redirectUrl", redirectUrl);
        intent.putExtra("onlyOauth", true);
        // Not started for a result: the outcome reaches the listener only through onAuthFinished.
        activity.startActivity(intent);
    }

    /**
     * Called by the sign-in screen when it closes.
     */
    static void onAuthFinished(boolean success) {
        SnsAuthListener listener = authListener;
        // Cleared before the call, so each listener hears once and a new sign-in started from it
        // keeps its own listener.
        authListener = null;
        if (listener != null) {
            if (success) {
                listener.onAuthSuccess();
            } else {
                listener.onAuthFailure();
            }
        }
    }
}
