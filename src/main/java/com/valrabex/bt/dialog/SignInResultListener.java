/*
 * Callback for the submit request. On success, while the dialog is showing, it marks the dialog
 * signed in, toasts, hides loading and plays the share animation. On failure it toasts and hides
 * loading. Results that arrive after the dialog closes are ignored.
 */
package com.valrabex.bt.dialog;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.bean.SignIn;
import com.valrabex.lib.http.BaseRequestCallback;

class SignInResultListener extends BaseRequestCallback {

	final SignInDialog dialog;

	SignInResultListener(SignInDialog dialog, Class<?> types) {
		super(types);
		this.dialog = dialog;
	}

	@Override
	public void onTaskResult(Object bean) {
		onSignInSubmitted((SignIn) bean);
	}

	public void onSignInSubmitted(SignIn signIn) {
		if (dialog.isShowing()) {
			dialog.signedIn = true;
			ToastUtil.show("签到成功！");
			dialog.hideLoading();
			dialog.shareAnimView.play();
		}
	}

	@Override
	public void onTaskFailed(int errorCode, String errorMsg) {
		if (dialog.isShowing()) {
			ToastUtil.show("签到失败，请重试！");
			dialog.hideLoading();
		}
	}
}
