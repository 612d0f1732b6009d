/*
 * Click listener that dismisses its promo dialog on any click, and skips the call once the dialog
 * is no longer showing.
 */
package com.valrabex.bt.dialog;

import android.view.View;

class DismissClickListener implements View.OnClickListener {

	final PromoDialog dialog;

	DismissClickListener(PromoDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		if (dialog.isShowing()) {
			dialog.dismiss();
		}

	}
}
