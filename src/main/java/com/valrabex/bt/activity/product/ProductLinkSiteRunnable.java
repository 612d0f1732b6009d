/*
 * Starts a site-specific product search for a fixed key, choosing the site by the id of the tapped
 * view. Each of the three known ids gets its own URL builder, literal title and click event. An
 * unknown id opens nothing.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.ViewIds;

class ProductLinkSiteRunnable implements Runnable {

	final ProductLinkActivity activity;

	final View view;

	final String searchKey;

	ProductLinkSiteRunnable(ProductLinkActivity activity, View view, String searchKey) {
		this.activity = activity;
		this.view = view;
		this.searchKey = searchKey;
	}

	@Override
	public void run() {
		if (view.getId() == ViewIds.ll_taobao) {
			ProductLinkWebActivity.startActivityByTaobao(activity, BtApp.getBackupDomainManager().taobaoSearchUrl(searchKey), searchKey,
					"淘宝", 1);
			activity.trackEvent("CLICK_PRODUCT_ADD_TAOBAO");
		} else if (view.getId() == ViewIds.ll_tmall) {
			ProductLinkWebActivity.startActivityByTmall(activity, BtApp.getBackupDomainManager().tmallSearchUrl(searchKey), searchKey,
					"天猫", 1);
			activity.trackEvent("CLICK_PRODUCT_ADD_TMAL");
		} else if (view.getId() == ViewIds.ll_jingdong) {
			ProductLinkWebActivity.startActivityByJingdong(activity, BtApp.getBackupDomainManager().jdSearchUrl(searchKey), searchKey,
					"京东", 1);
			activity.trackEvent("CLICK_PRODUCT_ADD_JD");
		}

		// Recorded for every view, unmatched ids included, so the key is logged even when no page
		// opens.
		activity.trackEvent("CLICK_PRODUCT_ADD_SEARCH_KEY", searchKey);
	}
	
}
