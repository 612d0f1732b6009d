package com.valrabex.bt.dialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Given to shareToQq. It posts the result to the dialog handler rather than handling it
 * directly.
 */
class QqShareListener implements IUiListener {
	final ShareDialog dialog;

	QqShareListener(ShareDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onCancel() {
	}

	@Override
	public void onComplete(Object arg0) {
		dialog.handler.sendEmptyMessage(3);
	}

	@Override
	public void onError(UiError arg0) {
		dialog.handler.sendEmptyMessage(4);
	}
}
