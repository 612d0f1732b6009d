package com.valrabex.bt.dialog;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Used for the Qzone share; posts 3 on success and 4 on error. A cancel posts nothing.
 */
class QzoneUiListener implements IUiListener {
	final ShareDialog3 dialog;
	
	QzoneUiListener(ShareDialog3 dialog)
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
