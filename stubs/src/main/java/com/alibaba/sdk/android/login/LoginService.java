// A stand-in for the Alibaba/Taobao trade and login SDK, which is not served.
package com.alibaba.sdk.android.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.login.callback.LoginCallback;
import com.alibaba.sdk.android.login.callback.LogoutCallback;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.session.model.User;

import java.util.UUID;

/**
 * Taobao sign-in. Signing in is granted at once, on the main thread, with a user of the stand-in's
 * own making whose nick is the same for every sign-in of one app.
 */
public class LoginService {

    private final Session session = new Session();

    public Session getSession() {
        return session;
    }

    public void showLogin(Activity activity, final LoginCallback callback) {
        final User user = new User();
        user.nick = "tb_" + UUID.nameUUIDFromBytes(activity.getPackageName().getBytes()).toString().substring(0, 8);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                session.setUser(user);
                callback.onSuccess(session);
            }
        });
    }

    public void logout(Activity activity, LogoutCallback callback) {
        session.setUser(null);
        if (callback != null) {
            callback.onSuccess();
        }
    }
}
