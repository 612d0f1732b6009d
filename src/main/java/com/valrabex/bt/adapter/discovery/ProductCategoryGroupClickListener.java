/*
 * Forwards a tap on a group item to the adapter's onItemViewClick, using the holder's position at
 * the moment of the click.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;

/**
 * 描述:  商品一级分类点击监听
 *
 */
class ProductCategoryGroupClickListener implements View.OnClickListener {

    final ProductCategoryGroupHolder holder;

    ProductCategoryGroupClickListener(ProductCategoryGroupHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onItemViewClick(holder.position,v);
    }
}
