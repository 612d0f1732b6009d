/*
 * Request callback for the home data load that forwards each outcome to the owning HomeFra. Data
 * is saved, results are applied, and the refresh spinner stops. Failures also show a toast.
 */
package com.valrabex.bt.activity.main.home;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.lib.http.BaseRequestCallback;
import com.valrabex.lib.http.TaskResult;

/**
 * 回调
 */
class HomeFraCallback extends BaseRequestCallback {

    final HomeFra fragment;

    HomeFraCallback(HomeFra fragment, Class<?> clz) {
        super(clz);
        this.fragment = fragment;
    }

    @Override
    public void onTaskPre() {
    }

    @Override
    public boolean isResultValid(TaskResult tr) {
        // Returns true for any input, so no result is rejected at this step.
        return true;
    }

    @Override
    public void onParsed(TaskResult tr) {
        if (tr != null) {
            // The response's expiry time is stored as the fragment's load time before the base
            // class handles the parsed result.
            fragment.setLoadTime(tr.getExpireMillis());
        }
        super.onParsed(tr);
    }

    @Override
    public void onTaskData(Object result) {
        applyResult((HomeResult) result);
    }

    public void applyResult(HomeResult result) {
        fragment.saveHomeResult(result);
    }

    @Override
    public void onTaskResult(Object result) {
        onSuccess((HomeResult) result);
    }

    public void onSuccess(HomeResult result) {
        fragment.applyResult(result);
        // The spinner stops only after the fragment has applied the result.
        fragment.scrollLayout.stopRefresh();
    }

    @Override
    public void onTaskFailed(int code, String desc) {
        fragment.scrollLayout.stopRefresh();
        ToastUtil.show(StringRes.load_failed);
        // Code -11 also calls BtApp.handleSessionInvalid() after the toast.
        if (code == -11) {
            BtApp.handleSessionInvalid();
        }
    }
}
