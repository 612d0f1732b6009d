package com.valrabex.bt.activity.setting;

import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Answer of the sign-in request: the user the server returns is signed in; a refusal shows the
 * server's message.
 */
class LoginHttpListener extends BaseRequestCallback {

    final Login login;

    LoginHttpListener(Login login, Class clz) {
        super(clz);
        this.login = login;
    }

    @Override
    public void onTaskResult(Object result) {
        // The cast relies on Login passing User.class as the result class.
        login.onLoginSuccess((User) result);
    }

    @Override
    public void onTaskFailed(int flag, String msg) {
        // A refusal shows the server's message and leaves the user signed out.
        ToastUtil.show(msg);
    }
}
