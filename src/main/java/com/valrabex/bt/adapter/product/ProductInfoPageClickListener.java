/*
 * Click listener bound to one fixed item index; each click passes that index and the clicked view
 * to ProductInfoPageAdapter's onItemViewClick.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

/**
 * Product Info Clicklistener
 * 
 */
class ProductInfoPageClickListener implements View.OnClickListener {
    final ProductInfoPageAdapter adapter;

    final int index;

    ProductInfoPageClickListener(ProductInfoPageAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    public void onClick(View v) {
        adapter.onItemViewClick(this.index, v);
    }

}
