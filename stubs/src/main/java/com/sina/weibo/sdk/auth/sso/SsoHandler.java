// A stand-in for the Sina Weibo SDK, which is not served.
package com.sina.weibo.sdk.auth.sso;

import android.content.Intent;

/**
 * Weibo single sign-on. The stand-in opens no Weibo screen, so no activity result is its own.
 */
public class SsoHandler {

    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
