// A stand-in for the Sina Weibo SDK, which is not served.
package com.sina.weibo.sdk.openapi.legacy;

import android.content.Context;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

/**
 * The follow calls of the Weibo open API, made with one app key and access token.
 */
public class FriendshipsAPI {

    public FriendshipsAPI(Context context, String appKey, Oauth2AccessToken accessToken) {
    }
}
