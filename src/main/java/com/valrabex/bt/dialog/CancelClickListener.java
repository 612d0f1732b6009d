/*
 * Closes the push prompt dialog it was built with when its button is clicked.
 */
package com.valrabex.bt.dialog;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
	final PushNotifyDialog dialog;

	CancelClickListener(PushNotifyDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.dismiss();
	}
}
