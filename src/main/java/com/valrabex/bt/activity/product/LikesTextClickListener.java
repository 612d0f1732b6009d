/*
 * Opens the header's like list when the likes count text is clicked, just like the more-icon
 * handler.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

class LikesTextClickListener implements View.OnClickListener {

	final ProductInfoHeaderView header;

	LikesTextClickListener(ProductInfoHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		header.openLikeList();
	}
}
