/*
 * Builds app-level requests: device activation, push callbacks, app init, start ad, log upload,
 * user hobby init and data sync. Most of them carry only BaseApi's common params, and the rest add
 * one or two keys.
 */
package com.valrabex.bt.api;

import com.rentalor.http.request.RequestParams;
import com.valrabex.bt.push.MiPushMsg;

/**
 * 系统级别的Api，如下载，通知
 */
public class SystemApi extends BaseApi {

    public static RequestParams deviceActivation() {
        return createRequest("device/androidActivation");
    }

    public static RequestParams pushCallBack(MiPushMsg miPushMsg) {
        RequestParams params = createRequest("base/push/callBack");
        // With a null message the callback still goes out, carrying only the common params.
        if (miPushMsg!=null){
            params.put("type", miPushMsg.getType());
            params.put("extend", miPushMsg.getExtend());
        }
        return params;
    }

    public static RequestParams deviceActivationWithPush(boolean isPush) {
        // Uses the same path as deviceActivation and adds is_push as "1" or "0".
        RequestParams params = createRequest("device/androidActivation");
        params.put("is_push", isPush ? "1" : "0");
        return params;
    }

    public static RequestParams appInit() {
        return createRequest("base/app/init");
    }


    public static RequestParams batchPingbackLog(String data) {
        RequestParams params = createRequest("base/logs/batchPingbackLog");
        // data is put as one string, in whatever form the caller serialized it.
        params.put("data", data);
        return params;
    }

    public static RequestParams startAd() {
        return createRequest("base/app/startAd");
    }

    public static RequestParams initUserHobby() {
        return createRequest("user/initUserHobby");
    }

    public static RequestParams syncDownData() {
        return createRequest("base/sync/downData");
    }


}
