package com.valrabex.bt.dialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Used for the QQ friend share; posts 3 on success and 4 on error to the dialog handler. A cancel is
 * ignored.
 */
class QqUiListener implements IUiListener {
	final ShareDialog3 dialog;
	
	QqUiListener(ShareDialog3 dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onComplete(Object response) {
		dialog.handler.sendEmptyMessage(3);
	}

	@Override
	public void onError(UiError uiError) {
		dialog.handler.sendEmptyMessage(4);
	}

	@Override
	public void onCancel() {
	}
}
