// A stand-in for the Sina Weibo SDK, which is not served.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * The Weibo open API's friendship calls for one app key and access token. The app only makes one
 * and hands it on, so it holds no calls.
 */
public class FriendshipsAPI {

    public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }
}
