/*
 * Dialog callback that answers a click by dismissing the dialog passed to it; it takes no other
 * action.
 */
package com.valrabex.bt.activity.product;

import com.valrabex.bt.dialog.BaseDialog;
import com.valrabex.bt.dialog.DialogCallback;

class BrandProductDialogListener implements DialogCallback {

	final BrandProductDetailActFra fragment;

	BrandProductDialogListener(BrandProductDetailActFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onDialogClick(BaseDialog dialog) {
		dialog.dismiss();
	}
}
