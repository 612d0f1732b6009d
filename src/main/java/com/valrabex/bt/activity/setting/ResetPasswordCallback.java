package com.valrabex.bt.activity.setting;

import android.app.Activity;
import android.content.Intent;

import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.BtApp;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Answer of the new password: the server signs the user in with it, so the user is kept and the
 * pages are told, as after a login; a refusal shows the server's message.
 */
class ResetPasswordCallback extends BaseRequestCallback {

    /**
     * The screen the answer goes back to; it must still be open when the answer arrives.
     */
    final ForgetEntryPassAct activity;

    ResetPasswordCallback(ForgetEntryPassAct activity, Class clz) {
        super(clz);
        this.activity = activity;
    }

    @Override
    public void onTaskResult(Object result) {
        // Loading is dismissed first in both branches, so the loading view never outlasts the
        // request.
        activity.dismissLoading();
        // The result is cast to User, so the class given to the constructor must be User.
        BtApp.getUserManager().setUser((User) result);
        // This is the same action a login sends, so the listening pages reload as signed in.
        activity.sendBroadcast(new Intent("com.valrabex.bt.login"));
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        activity.dismissLoading();
        ToastUtil.show(msg);
    }
}
