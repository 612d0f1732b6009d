/*
 * A tap on any photo in the header pager calls the header's refresh listener, if one is set,
 * whatever index was tapped.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

class HeaderPhotoClickListener implements AdapterDataObserver {

	final ProductInfoHeaderView header;

	HeaderPhotoClickListener(ProductInfoHeaderView header) {
		this.header = header;
	}

	@Override
	public void onItemClick(int index, View parent) {
		if (header.refreshListener != null) {
			header.refreshListener.onComplete();
		}
	}
}
