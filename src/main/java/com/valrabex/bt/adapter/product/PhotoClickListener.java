/*
 * Remembers a photo page's data index and forwards clicks on that page, with the clicked view, to
 * the adapter's onItemViewClick.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
	
	final BrandProductDetailPhotoAdapter adapter;
	final int position;
	
	PhotoClickListener(BrandProductDetailPhotoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View v)
    {
        adapter.onItemViewClick(position, v);
    }
	
}
