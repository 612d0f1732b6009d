/*
 * Forwards QQ Zone results to the dialog's handler. Completion posts message 3 and an error posts
 * 4, which ShareHandler maps to success and failure; a cancel posts nothing.
 */
package com.valrabex.bt.dialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Given to shareToQzone; it behaves the same as QqShareListener.
 */
class QqZoneShareListener implements IUiListener {
	final ShareDialog dialog;

	QqZoneShareListener(ShareDialog dialog) {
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
