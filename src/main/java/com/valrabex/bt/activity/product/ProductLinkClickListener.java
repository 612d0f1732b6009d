/*
 * Handles a click by asking the input handler to hide the link field's soft keyboard and run a
 * task that finishes the activity.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

class ProductLinkClickListener implements View.OnClickListener {

	final ProductLinkActivity activity;

	ProductLinkClickListener(ProductLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {

		activity.mInputHandler.hideSoftInputAndRun(activity.mEtLink, new ProductLinkFinishTask(this));
	}
}
