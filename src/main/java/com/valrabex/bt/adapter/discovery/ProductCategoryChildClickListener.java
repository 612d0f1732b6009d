/*
 * Forwards a tap on a child category cell to the adapter's onItemViewClick. The holder's position
 * is read at click time, so a rebound cell reports the item it now shows.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;

/**
 * 描述: 商品二级分类点击监听
 *
 */
class ProductCategoryChildClickListener implements View.OnClickListener {

    final ProductCategoryChildHolder holder;
    final ProductCategoryChildAdapter adapter;

    ProductCategoryChildClickListener(ProductCategoryChildHolder holder, ProductCategoryChildAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onItemViewClick(holder.position, v);
    }
}
