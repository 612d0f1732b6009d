/*
 * Opens the header's like list when the view it is attached to, the more-likes icon, is clicked.
 */
package com.valrabex.bt.activity.product;

import android.view.View;

class LikesClickListener implements View.OnClickListener {

	final ProductInfoHeaderView header;

	LikesClickListener(ProductInfoHeaderView header) {
		this.header = header;
	}

	@Override
	public void onClick(View v) {
		header.openLikeList();
	}
}
