/*
 * Click listener bound to one fixed item index; each click passes that index and the clicked view
 * to ProductInfoTopicAdapter's onItemViewClick.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

/**
 * Product Info Topic Clicklistener
 * 
 */
class ProductInfoTopicClickListener implements View.OnClickListener {
    final ProductInfoTopicAdapter adapter;

    final int index;

    ProductInfoTopicClickListener(ProductInfoTopicAdapter adapter, int index) {
        this.adapter = adapter;
        this.index = index;
    }

    public void onClick(View v) {
        adapter.onItemViewClick(this.index, v);
    }

}
