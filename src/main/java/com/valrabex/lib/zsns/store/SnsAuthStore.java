package com.valrabex.lib.zsns.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The social-network sign-ins kept on the device: the WeChat token, and the Weibo token with the
 * Weibo user's id.
 */
public class SnsAuthStore {

    private static final String PREFS = "zsns_auth";
    private static final String KEY_WEIXIN_TOKEN = "weixin_token";
    private static final String KEY_WEIBO_TOKEN = "weibo_token";
    private static final String KEY_WEIBO_UID = "weibo_uid";

    private final SharedPreferences prefs;

    private SnsAuthStore(Context context) {
        // The application context, so no activity is held by the store.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /**
     * The store over the application's preferences.
     */
    public static SnsAuthStore getInstance(Context context) {
        // A new object each call; all share one preferences file, so none keeps state of its own.
        return new SnsAuthStore(context);
    }

    /**
     * Keeps the token of a WeChat sign-in.
     */
    public void saveToken(String token) {
        // apply() changes the values at once and writes the file later.
        prefs.edit().putString(KEY_WEIXIN_TOKEN, token).apply();
    }

    public String getToken() {
        return prefs.getString(KEY_WEIXIN_TOKEN, "");
    }

    /**
     * Keeps the token and user id of a Weibo sign-in.
     */
    public void saveWeiboAuth(String token, String uid) {
        prefs.edit().putString(KEY_WEIBO_TOKEN, token).putString(KEY_WEIBO_UID, uid).apply();
    }

    public String getWeiboToken() {
        // "" when nothing is kept; isWeiboAuthorized counts on that.
        return prefs.getString(KEY_WEIBO_TOKEN, "");
    }

    public String getWeiboUid() {
        return prefs.getString(KEY_WEIBO_UID, "");
    }

    public boolean isWeiboAuthorized() {
        // Only the token counts; the user id may be empty.
        return getWeiboToken().length() > 0;
    }

    /**
     * Forgets the tokens of every network.
     */
    public void clearAuthInfo() {
        // The Weibo user id stays; clearUserInfo removes it.
        prefs.edit().remove(KEY_WEIXIN_TOKEN).remove(KEY_WEIBO_TOKEN).apply();
    }

    /**
     * Forgets the ids of the networks' users.
     */
    public void clearUserInfo() {
        prefs.edit().remove(KEY_WEIBO_UID).apply();
    }
}
