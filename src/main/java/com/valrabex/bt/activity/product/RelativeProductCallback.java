/*
 * Handles the response for related product info. On success it applies the data to the fragment,
 * hides the loading view and shows the content. On failure it passes the status and message to the
 * fragment's request error handler.
 */
package com.valrabex.bt.activity.product;

import com.rentalor.util.DensityUtil;
import com.valrabex.bt.bean.product.RelativeProductInfo;
import com.valrabex.lib.http.BaseRequestCallback;

class RelativeProductCallback extends BaseRequestCallback {

	final ProductInfoFra fragment;
	final boolean autoScroll;

	@SuppressWarnings("rawtypes")
	RelativeProductCallback(ProductInfoFra fragment, Class clazz,
			boolean autoScroll) {
		super(clazz);
		this.fragment = fragment;
		this.autoScroll = autoScroll;
	}

	@Override
	public void onTaskFailed(int http_status, String error_description) {
		fragment.handleRequestError(http_status, error_description);
	}

	public void onRelativeLoaded(RelativeProductInfo productInfo) {
		fragment.applyRelativeInfo(productInfo);
		fragment.hideLoading();
		fragment.showContent();
		// Only when the fragment was asked to point at the comments and this request was built
		// with autoScroll does the list jump to position 2, placed 139dp from the top.
		if (fragment.pointComment && autoScroll) {
			fragment.getListView().setSelectionFromTop(2, DensityUtil.dpToPx(139.0F));
		}
	}

	@Override
	public void onTaskResult(Object data) {
		onRelativeLoaded((RelativeProductInfo) data);
	}
}
