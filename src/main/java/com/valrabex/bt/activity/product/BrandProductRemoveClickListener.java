/*
 * Adapter item click that opens the buy channel for the clicked position; it differs from the item
 * listener only in passing true.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

class BrandProductRemoveClickListener implements AdapterDataObserver {

	final BrandProductDetailActFra fragment;

	BrandProductRemoveClickListener(BrandProductDetailActFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position, View view) {
		fragment.openBuyChannel(position, true);
	}
}
