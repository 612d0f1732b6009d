/*
 * Writes login cookies for three fixed domains into the WebView CookieManager, so pages loaded
 * there carry the user's id, access token and name. Each cookie method first calls
 * CookieSyncManager.createInstance with the application, which the later
 * CookieSyncManager.getInstance().sync() depends on, and then enables cookie acceptance.
 * saveCookieByLogin wipes every cookie and rewrites all three domains.
 * saveCookieByLoginWithoutCookie rewrites only the domains whose cookies lack the token.
 * removeAllCookies clears everything. Apart from its own singleton, the class holds only
 * constants.
 */
package com.valrabex.bt.manager;

import android.annotation.TargetApi;
import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebView;

import com.rentalor.util.DebugLog;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;

import java.util.Map;

/**
 *
 * Cookie管理
 *
 */
public class WebCookieManager {
    /**
     * getInstance creates this on first use, and release drops it so the next call builds a new
     * one.
     */
    private static WebCookieManager instance;
    /**
     * Both save methods write the same three name=value cookies to each of these domains.
     */
    private final String primaryDomain = "m.shopapp.example";
    private final String secondaryDomain = "m.shopweb.example";
    private final String partnerDomain = "partner.example";

    private final String userIdKey = "user_id";
    private final String accessTokenKey = "access_token";
    private final String userNameKey = "user_name";

    private WebCookieManager(){
    }

    public static WebCookieManager getInstance() {
        if(instance == null){
            instance = new WebCookieManager();
        }
        return instance;
    }

    public static void release(){
        if(instance != null){
            instance = null;
        }
    }

    /**
     * Each header key is used as the cookie URL, and each of its values is set as one cookie. For
     * example, a key with two values adds two cookies for that host. A null or empty map returns
     * before CookieManager is touched. Exceptions are swallowed, so cookies set before the failure
     * stay set.
     */
    public void setCookies(Map<String, String[]> headers) {
        if (headers == null || headers.size() == 0) {
            return;
        }
        try {
            CookieSyncManager.createInstance(BtApp.getInstance());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            for (Map.Entry<String, String[]> entry : headers.entrySet()) {
                String[] values = entry.getValue();
                for (String value : values) {
                    cookieManager.setCookie(entry.getKey(), value);
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * A null or logged-out user gets false and no changes. Otherwise nine cookies are written and
     * synced, and true is returned. Any Throwable is logged when debug logging is on and reported
     * as false.
     */
    public boolean saveCookieByLogin(User user) {
        if(user != null && user.isLogin()){

            try {
                CookieSyncManager.createInstance(BtApp.getInstance());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // This clears cookies for every host, not only the three domains written below.
                cookieManager.removeAllCookie();
                cookieManager.setCookie(primaryDomain, userIdKey + "=" + user.getUser_id());
                cookieManager.setCookie(primaryDomain, accessTokenKey + "=" + user.getAccess_token());
                cookieManager.setCookie(primaryDomain, userNameKey + "=" + user.getNickname());

                cookieManager.setCookie(secondaryDomain, userIdKey + "=" + user.getUser_id());
                cookieManager.setCookie(secondaryDomain, accessTokenKey + "=" + user.getAccess_token());
                cookieManager.setCookie(secondaryDomain, userNameKey + "=" + user.getNickname());

                cookieManager.setCookie(partnerDomain, userIdKey + "=" + user.getUser_id());
                cookieManager.setCookie(partnerDomain, accessTokenKey + "=" + user.getAccess_token());
                cookieManager.setCookie(partnerDomain, userNameKey + "=" + user.getNickname());

                // Persists the new cookies through the CookieSyncManager created at the start of
                // the method.
                CookieSyncManager.getInstance().sync();
                return true;
            } catch (Throwable e) {
                if (DebugLog.isEnabled()) {
                    DebugLog.debug("cookie", "saveCookieByLogin error msg = " + e.getMessage());
                }
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Takes the same inputs and gives the same results as saveCookieByLogin, but removes nothing.
     * Each domain is rewritten only when its cookie string lacks the access token, and sync runs
     * only if some domain was written. It returns true even when no domain needed writing.
     */
    public boolean saveCookieByLoginWithoutCookie(User user) {
        if(user != null && user.isLogin()){

            try {
                CookieSyncManager.createInstance(BtApp.getInstance());
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);

                boolean needSync = false;

                // Android's getCookie returns null for a host without cookies. nullToEmpty turns
                // that into an empty string, so contains is false and the domain gets written. The
                // check is a plain substring test on the whole cookie string.
                String cookieStr = StringUtils.nullToEmpty(cookieManager.getCookie(primaryDomain));
                if(!cookieStr.contains(user.getAccess_token())) {
                    cookieManager.setCookie(primaryDomain, userIdKey + "=" + user.getUser_id());
                    cookieManager.setCookie(primaryDomain, accessTokenKey + "=" + user.getAccess_token());
                    cookieManager.setCookie(primaryDomain, userNameKey + "=" + user.getNickname());
                    needSync = true;
                }

                cookieStr = StringUtils.nullToEmpty(cookieManager.getCookie(secondaryDomain));
                if(!cookieStr.contains(user.getAccess_token())){
                    cookieManager.setCookie(secondaryDomain, userIdKey + "=" + user.getUser_id());
                    cookieManager.setCookie(secondaryDomain, accessTokenKey + "=" + user.getAccess_token());
                    cookieManager.setCookie(secondaryDomain, userNameKey + "=" + user.getNickname());
                    needSync = true;
                }

                cookieStr = StringUtils.nullToEmpty(cookieManager.getCookie(partnerDomain));
                if(!cookieStr.contains(user.getAccess_token())) {
                    cookieManager.setCookie(partnerDomain, userIdKey + "=" + user.getUser_id());
                    cookieManager.setCookie(partnerDomain, accessTokenKey + "=" + user.getAccess_token());
                    cookieManager.setCookie(partnerDomain, userNameKey + "=" + user.getNickname());
                    needSync = true;
                }

                if(needSync){
                    CookieSyncManager.getInstance().sync();
                }

                return true;
            } catch (Throwable e) {
                if (DebugLog.isEnabled()) {
                    DebugLog.debug("cookie", "saveCookieByLoginButCookieNone error msg = " + e.getMessage());
                }
                return false;
            }
        }else{
            return false;
        }
    }

    /**
     * Returns true after clearing and syncing. On any Throwable it logs when debug logging is on
     * and falls through to false.
     */
    public boolean removeAllCookies(){

        try {

            CookieSyncManager.createInstance(BtApp.getInstance());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);

            cookieManager.removeAllCookie();

            CookieSyncManager.getInstance().sync();
            return true;
        } catch (Throwable e) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug("cookie", "remove Cookie error msg = " + e.getMessage());
            }
        }
        return false;

    }

    /**
     * setAcceptThirdPartyCookies exists from Lollipop on. The annotation silences the API-level
     * check, and DeviceUtil.isLollipopOrLater skips the call on older devices. The setting applies
     * to this WebView only. Exceptions are printed only when debug logging is on.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void enableThirdPartyCookies(WebView webView) {
        try {
            if (DeviceUtil.isLollipopOrLater()) {
                CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
            }
        } catch (Exception e) {
            if (DebugLog.isEnabled()) {
                e.printStackTrace();
            }
        }
    }
}
