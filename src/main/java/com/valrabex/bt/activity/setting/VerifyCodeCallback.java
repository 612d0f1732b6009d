package com.valrabex.bt.activity.setting;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.bean.common.Result;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Answer of the code check: a good code goes on to the new password screen with the phone and
 * the code; either way the submit button is given back.
 */
class VerifyCodeCallback extends BaseRequestCallback {

    final ForgetAct activity;
    final String phone;

    VerifyCodeCallback(ForgetAct activity, Class clz, String phone) {
        super(clz);
        this.activity = activity;
        this.phone = phone;
    }

    @Override
    public void onTaskResult(Object result) {
        // The button is given back before the result is checked, so a rejected code can be sent
        // again.
        activity.submitButton.setEnabled(true);
        // The result must be a Result. A false result carries the server's reason in its message.
        if (((Result) result).isResult()) {
            // The code is read from activity.inputCode when the answer arrives, not from when the
            // request was sent.
            ForgetEntryPassAct.start(activity, 1, phone, activity.inputCode);
        } else {
            ToastUtil.show(((Result) result).getMsg());
        }
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        activity.submitButton.setEnabled(true);
        ToastUtil.show(msg);
    }
}
