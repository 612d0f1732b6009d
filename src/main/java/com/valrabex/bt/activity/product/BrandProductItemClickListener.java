/*
 * Adapter item click that opens the buy channel for the clicked position through the detail
 * fragment, passing false as the flag.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

class BrandProductItemClickListener implements AdapterDataObserver {

	final BrandProductDetailActFra fragment;

	BrandProductItemClickListener(BrandProductDetailActFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position, View view) {
		fragment.openBuyChannel(position, false);
	}
}
