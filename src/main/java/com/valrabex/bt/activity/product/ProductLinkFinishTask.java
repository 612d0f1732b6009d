/*
 * Runnable that finishes the activity it reaches through the click listener it holds.
 */
package com.valrabex.bt.activity.product;

class ProductLinkFinishTask implements Runnable {

	final ProductLinkClickListener clickListener;

	ProductLinkFinishTask(ProductLinkClickListener clickListener) {
		this.clickListener = clickListener;
	}

	@Override
	public void run() {
		clickListener.activity.finish();
	}
}
