/*
 * Passes the web view's load progress to the buy activity. Unless the activity already has a
 * title, it also shows the page title, with null shown as empty. Both callbacks do nothing once
 * the activity is finishing.
 */
package com.valrabex.bt.activity.product;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.rentalor.util.StringUtils;

class ProductBuyWebChromeClient extends WebChromeClient {

	final ProductBuyActivity activity;

	ProductBuyWebChromeClient(ProductBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		if (activity.isFinishing()) {
			return;
		}
		activity.updateProgress(newProgress);
	}

	@Override
	public void onReceivedTitle(WebView view, String title) {
		if (activity.isFinishing() || activity.hasTitle) {
			return;
		}
		activity.titleView.setText(StringUtils.nullToEmpty(title));
	}
}
