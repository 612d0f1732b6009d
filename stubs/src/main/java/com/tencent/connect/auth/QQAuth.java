// A stand-in for the Tencent QQ SDK, which is not served.
package com.tencent.connect.auth;

import android.content.Context;

/**
 * QQ sign-in state of one app id. No QQ sign-in runs through the stand-in, so there is never a
 * session to end.
 */
public class QQAuth {

    private QQAuth() {
    }

    public static QQAuth createInstance(String appId, Context context) {
        return new QQAuth();
    }

    public void logout(Context context) {
    }
}
