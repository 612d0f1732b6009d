/*
 * Callback for the first sign-in request. It shows the dialog's loading state when the task starts
 * and passes the fetched SignIn to submitSignIn if the dialog is still showing. On failure it
 * toasts and hides loading. Once the dialog has closed, results are dropped and the loading state
 * is left as it is.
 */
package com.valrabex.bt.dialog;

import com.rentalor.util.ToastUtil;
import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.bean.SignIn;
import com.valrabex.lib.http.BaseRequestCallback;

class SignInRequestListener extends BaseRequestCallback {

	final SignInDialog dialog;
	final User user;

	SignInRequestListener(SignInDialog dialog, Class<?> types, User user) {
		super(types);
		this.dialog = dialog;
		this.user = user;
	}

	@Override
	public void onTaskPre() {
		dialog.showLoading();
	}

	@Override
	public void onTaskResult(Object bean) {
		onSignInLoaded((SignIn) bean);
	}

	public void onSignInLoaded(SignIn signIn) {
		if (dialog.isShowing()) {
			dialog.submitSignIn(user, signIn);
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
