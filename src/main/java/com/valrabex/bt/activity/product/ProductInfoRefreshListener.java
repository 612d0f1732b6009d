/*
 * Lets the header's ProductLinkCallback reach the fragment: onComplete just refreshes the
 * fragment.
 */
package com.valrabex.bt.activity.product;

class ProductInfoRefreshListener implements ProductLinkCallback {

	final ProductInfoFra fragment;

	ProductInfoRefreshListener(ProductInfoFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onComplete() {
		fragment.refresh();
	}
}
