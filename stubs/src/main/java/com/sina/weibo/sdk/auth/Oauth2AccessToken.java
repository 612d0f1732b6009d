// A stand-in for the Sina Weibo SDK, which is not served.
package com.sina.weibo.sdk.auth;

/**
 * The access token a Weibo sign-in grants.
 */
public class Oauth2AccessToken {
}
