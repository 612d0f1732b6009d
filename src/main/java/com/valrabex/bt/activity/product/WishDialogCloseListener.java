/*
 * Close button listener that finishes the activity hosting the wish dialog fragment, leaving the
 * folder choice unmade.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

class WishDialogCloseListener implements View.OnClickListener {

	final ProductWishDialogAct.ProductWishDialogFra dialog;

	WishDialogCloseListener(ProductWishDialogAct.ProductWishDialogFra dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		dialog.finishActivity();
	}
}
