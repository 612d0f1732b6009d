/*
 * Weibo single sign-on screen that, after a successful login, follows each account listed in
 * AppConfig.weiboBeans. It then hands the token to the base activity's success handling.
 */
package com.valrabex.bt.weibo;

import android.app.Activity;
import android.content.Intent;

import com.rentalor.util.DebugLog;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.bean.WeiboBean;
import com.valrabex.lib.zsns.activity.SinaWeiboSsoActivity;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.openapi.legacy.FriendshipsAPI;

public class BantangWeibo extends SinaWeiboSsoActivity {

    /**
     * Starts this screen for a result, with the app key, redirect URL, OAuth-only flag and request
     * code as extras; the request code also goes to startActivityForResult.
     */
    public static void launch(Activity activity, String appKey, String redirectUrl, boolean showOnlyOAuth, int requestCode) {
        Intent intent = new Intent();
        intent.setClass(activity, BantangWeibo.class);
        intent.putExtra("appKey", appKey);
        intent.putExtra("redirectUrl", redirectUrl);
        intent.putExtra("onlyOauth", showOnlyOAuth);
        intent.putExtra("request_code", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onAuthSuccess(Oauth2AccessToken accessToken) {
        // A failure while following is printed and swallowed, so the base success handling on the
        // last line still runs; accounts after a throwing one are not followed.
        try {
            FriendshipsAPI api = new FriendshipsAPI(this, AppConfig.weiboAppId, accessToken);
            if(AppConfig.weiboBeans != null && !AppConfig.weiboBeans.isEmpty()){
                for(int i= 0; i < AppConfig.weiboBeans.size(); i++){
                    DebugLog.debug("attent : " + AppConfig.weiboBeans.get(i).getName());
                    WeiboBean weiboBean = AppConfig.weiboBeans.get(i);
                    super.followUser(api, weiboBean.getId(), weiboBean.getName());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onAuthSuccess(accessToken);
    }
}
