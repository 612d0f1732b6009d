/*
 * Handler that dismisses its splash dialog on any message, whatever its what value, if the dialog
 * is still showing.
 */
package com.valrabex.bt.dialog;

import android.os.Handler;
import android.os.Message;

class DismissHandler extends Handler {

	final SplashDialog dialog;

	DismissHandler(SplashDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void handleMessage(Message msg) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}
	}
}
