/*
 * QZone share result listener. On completion it shows a success toast and records the share under
 * qq_space with the url captured at launch. On error it only toasts, and cancel does nothing, so
 * neither of those reports.
 */
package com.valrabex.bt.dialog;

import com.rentalor.util.ToastUtil;
import com.valrabex.bt.StringIds;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareQZoneCallback implements IUiListener {

	final ShareDialog2 dialog;
	final String shareUrl;

	ShareQZoneCallback(ShareDialog2 dialog, String shareUrl) {
		this.dialog = dialog;
		this.shareUrl = shareUrl;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object response) {
		ToastUtil.show(StringIds.share_success);
		dialog.reportShare("qq_space", shareUrl);
	}

	@Override
	public void onError(UiError error) {
		ToastUtil.show(StringIds.share_failure);
	}
}
