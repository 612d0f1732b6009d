/*
 * Share-button handler that asks the fragment to share and then logs the single-share click event.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

class ShareClickListener implements View.OnClickListener {

	final ProductInfoFra fragment;

	ShareClickListener(ProductInfoFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		fragment.share();
		fragment.trackEvent("click_SingleShare");
	}
}
