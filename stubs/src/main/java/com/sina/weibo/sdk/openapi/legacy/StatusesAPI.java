// A stand-in for the Sina Weibo SDK, which is not served.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * The Weibo open API's status calls for one app key and access token. A post, with no image, an image
 * address or a bitmap, is taken and answered done (the new status as JSON) on the main thread.
 */
public class StatusesAPI {

    public StatusesAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    public void update(String content, String lat, String lon, RequestListener listener) {
        answer(content, null, listener);
    }

    public void uploadUrlText(String content, String imageUrl, String picId, String lat, String lon,
                              RequestListener listener) {
        answer(content, imageUrl, listener);
    }

    public void upload(String content, Bitmap bitmap, String lat, String lon, RequestListener listener) {
        // The bitmap is not sent; original_pic is the word "upload", not an address.
        answer(content, bitmap == null ? null : "upload", listener);
    }

    private static void answer(String content, String imageUrl, final RequestListener listener) {
        JSONObject status = new JSONObject();
        status.put("text", content);
        status.put("original_pic", imageUrl);
        final String response = status.toJSONString();
        new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(response));
    }
}
