/*
 * Forwards an adapter item click to the detail fragment's add handler, passing only the position
 * and ignoring the clicked view.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

class BrandProductAddClickListener implements AdapterDataObserver {

	final BrandProductDetailActFra fragment;

	BrandProductAddClickListener(BrandProductDetailActFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(int position, View view) {
		fragment.onAddClick(position);
	}
}
