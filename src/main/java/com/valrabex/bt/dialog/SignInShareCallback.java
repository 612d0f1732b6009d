/*
 * Weibo share listener for the sign-in card that only shows a success or failure toast; the share
 * record is sent by saveAndShare, not here.
 */
package com.valrabex.bt.dialog;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.StringIds;
import com.valrabex.lib.zsns.listener.SnsShareListener;

class SignInShareCallback implements SnsShareListener {

	final SignInDialog dialog;

	SignInShareCallback(SignInDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onSuccess() {
		ToastUtil.show(StringIds.share_success);
	}

	@Override
	public void onFailure(int errorCode) {
		ToastUtil.show(StringIds.share_failure);
	}
}
