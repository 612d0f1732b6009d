/*
 * Opens the product web activity on a default search for the link field's trimmed text, using the
 * backup domain manager's search URL and title, then records a search event.
 */
package com.valrabex.bt.activity.product;

import com.rentalor.util.ViewUtil;
import com.valrabex.bt.BtApp;

class ProductLinkSearchRunnable implements Runnable {

	final ProductLinkActivity activity;

	ProductLinkSearchRunnable(ProductLinkActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		String sk = ViewUtil.getTrimmedText(activity.mEtLink);
		ProductLinkWebActivity.startActivityByTaobao(activity, BtApp.getBackupDomainManager().defaultSearchUrl(sk), sk,
				BtApp.getBackupDomainManager().getDefaultSearchTitle(), 1);
		activity.trackEvent("CLICK_PRODUCT_ADD_SEARCH");
	}
}
