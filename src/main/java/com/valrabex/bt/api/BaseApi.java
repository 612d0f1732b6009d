/*
 * Builds the RequestParams that every API class starts from. createRequest pairs
 * AppConfig.BASE_URL with a relative path and adds the shared client, user and device fields.
 * createPagedRequest adds page fields on top of that. Subclasses call one of these first and then
 * put their own keys, so their values go in after the common ones.
 */
package com.valrabex.bt.api;

import com.rentalor.http.request.RequestParams;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.helper.AppConfig;

/**
 * Implements CommonParams only so it can read those constants by bare name.
 */
public class BaseApi implements CommonParams {

    public static RequestParams createRequest(String url) {
        RequestParams params = RequestParams.create(AppConfig.BASE_URL, url);
        addCommonParams(params);
        return params;
    }

    public static RequestParams createPagedRequest(String url, int page, int pageSize) {
        RequestParams params = createRequest(url);
        // Both values are sent as decimal text; page 2 with pageSize 20 sends "2" and "20".
        params.put("page", String.valueOf(page));
        params.put("pagesize", String.valueOf(pageSize));
        return params;
    }


    /**
     * Runs on every request, so the user id and token follow the login state at the moment the
     * request is built.
     */
    private static void addCommonParams(RequestParams params) {
        params.put("app_id", appId);
        params.put("client_id", "YOUR_CLIENT_ID");
        params.put("client_secret", "YOUR_CLIENT_SECRET");

        User user = BtApp.getUserManager().getUser();
        // With no logged-in user, track_user_id is "0" and oauth_token is empty.
        if (user == null) {
            params.put("track_user_id", "0");
            params.put("oauth_token", "");
        } else {
            params.put("track_user_id", user.getUser_id());
            params.put("oauth_token", user.getAccess_token());
        }

        params.put("track_deviceid", deviceId);
        params.put("track_device_info", deviceInfo);
        params.put("channel_name", channelName);
        params.put("app_installtime", installTime);
        params.put("app_versions", appVersion);
        params.put("os_versions", osVersion);
        params.put("screensize", screenSize);
        params.put("v", "15");
    }
}
