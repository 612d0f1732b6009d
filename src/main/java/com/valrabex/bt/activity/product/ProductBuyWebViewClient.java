/*
 * Ties page loads in the buy activity's web view to its loading view. Each page start resets
 * progress to 0 and shows the loading view; each finish resets progress and hides it. Both are
 * skipped once the activity is finishing, and URL loading keeps the default WebViewClient
 * behaviour.
 */
package com.valrabex.bt.activity.product;

import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class ProductBuyWebViewClient extends WebViewClient {

	final ProductBuyActivity activity;

	ProductBuyWebViewClient(ProductBuyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		if (activity.isFinishing()) {
			return;
		}
		activity.updateProgress(0);
		activity.loadingView.hide();
	}

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		if (activity.isFinishing()) {
			return;
		}
		activity.updateProgress(0);
		activity.loadingView.show();
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
}
