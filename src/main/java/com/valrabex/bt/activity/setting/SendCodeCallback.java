package com.valrabex.bt.activity.setting;

import com.rentalor.util.ToastUtil;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Answer of the request for a reset code: the code button counts down before it can be tapped
 * again; a refusal shows the server's message.
 */
class SendCodeCallback extends BaseRequestCallback {

    final ForgetAct activity;

    SendCodeCallback(ForgetAct activity, Class clz) {
        super(clz);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(Object result) {
        // Only a success starts the countdown. A refusal leaves the button free for another
        // request.
        activity.sendCodeButton.initView();
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        ToastUtil.show(msg);
    }
}
