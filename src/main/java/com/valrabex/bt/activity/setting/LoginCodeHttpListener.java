package com.valrabex.bt.activity.setting;

import com.rentalor.util.ToastUtil;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Answer of the request for a sign-in code: the code button counts down before it can be tapped
 * again; a refusal shows the server's message.
 */
class LoginCodeHttpListener extends BaseRequestCallback {

    final Login login;

    LoginCodeHttpListener(Login login, Class clz) {
        super(clz);
        this.login = login;
    }

    @Override
    public void onTaskResult(Object result) {
        // Only a successful send starts the countdown. After a refusal the button can be tapped
        // again at once.
        login.countdownButton.initView();
    }

    @Override
    public void onTaskFailed(int flag, String msg) {
        // A refusal shows the server's message and leaves the button as it was.
        ToastUtil.show(msg);
    }
}
