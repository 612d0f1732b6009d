package com.rentalor.share;

import android.app.Activity;
import android.os.Bundle;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;

/**
 * Shares a link with a title, a summary and an image to QQ friends or to Qzone through the QQ SDK,
 * which answers through the listener.
 */
public class QqShareUtil {

    // The keys of the share Bundle and the kind of share (a link with text and an image), as the
    // QQ SDK reads them.
    private static final String KEY_TYPE = "req_type";
    private static final int TYPE_LINK = 1;
    private static final String KEY_TITLE = "title";
    private static final String KEY_SUMMARY = "summary";
    private static final String KEY_TARGET_URL = "targetUrl";
    private static final String KEY_IMAGE_URL = "imageUrl";
    private static final String KEY_IMAGE_LOCAL_URL = "imageLocalUrl";

    /**
     * localImage tells that imageUrl is a file on the device rather than an address.
     */
    public static void shareToQq(Activity activity, String appId, String title, String summary, String targetUrl,
                                 String imageUrl, boolean localImage, IUiListener listener) {
        Bundle params = linkParams(title, summary, targetUrl);
        params.putString(localImage ? KEY_IMAGE_LOCAL_URL : KEY_IMAGE_URL, imageUrl);
        Tencent.createInstance(appId, activity.getApplicationContext()).shareToQQ(activity, params, listener);
    }

    /**
     * Qzone takes files and addresses in one image list, so localImage makes no difference here.
     */
    public static void shareToQzone(Activity activity, String appId, String title, String summary, String targetUrl,
                                    String imageUrl, boolean localImage, IUiListener listener) {
        Bundle params = linkParams(title, summary, targetUrl);
        ArrayList<String> images = new ArrayList<String>();
        if (imageUrl != null && imageUrl.length() > 0) {
            images.add(imageUrl);
        }
        params.putStringArrayList(KEY_IMAGE_URL, images);
        Tencent.createInstance(appId, activity.getApplicationContext()).shareToQzone(activity, params, listener);
    }

    private static Bundle linkParams(String title, String summary, String targetUrl) {
        Bundle params = new Bundle();
        params.putInt(KEY_TYPE, TYPE_LINK);
        params.putString(KEY_TITLE, title);
        params.putString(KEY_SUMMARY, summary);
        params.putString(KEY_TARGET_URL, targetUrl);
        return params;
    }
}
