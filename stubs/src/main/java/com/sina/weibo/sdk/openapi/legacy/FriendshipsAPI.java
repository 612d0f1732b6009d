// A stand-in for the Sina Weibo SDK, which is not served.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.net.RequestListener;

/**
 * The Weibo open API's friendship calls for one app key and access token. Following a user is
 * taken and answered done (the followed user as JSON) on the main thread.
 */
public class FriendshipsAPI {

    public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }

    public void create(final long uid, final String screenName, final RequestListener listener) {
        new Handler(Looper.getMainLooper()).post(
                () -> listener.onComplete("{\"id\":" + uid + ",\"screen_name\":\"" + screenName + "\"}"));
    }
}
