/*
 * Routes a widget view click straight to the detail fragment's action handler, handing over the
 * clicked view unchanged.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

import com.rentalor.animation.OnWidgetClickListener;

class BrandProductWidgetClickListener implements OnWidgetClickListener {

	final BrandProductDetailActFra fragment;

	BrandProductWidgetClickListener(BrandProductDetailActFra fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onWidgetViewClick(View view) {
		fragment.onActionClick(view);
	}
}
