package com.valrabex.bt.activity.setting;

import com.rentalor.util.ToastUtil;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * Answer of the feedback request: the title's send button shows the progress while it runs; a
 * success thanks the user and closes the screen, a refusal shows the server's message and gives
 * the send button back.
 */
class FeedbackCallback extends BaseRequestCallback {

    final FeedbackActivity activity;

    FeedbackCallback(FeedbackActivity activity, Class clz) {
        super(clz);
        this.activity = activity;
    }

    @Override
    public void onTaskPre() {
        // The send button shows progress while the request runs.
        activity.loadingView.showProgress();
    }

    @Override
    public void onTaskResult(Object result) {
        ToastUtil.show("感谢你的反馈");
        // The thanks toast is shown before the screen closes.
        activity.finish();
    }

    @Override
    public void onTaskFailed(int code, String msg) {
        // A refusal gives the send button back so the user can send again.
        activity.loadingView.showMessage();
        ToastUtil.show(msg);
    }
}
