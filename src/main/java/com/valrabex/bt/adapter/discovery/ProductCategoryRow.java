/*
 * Lays out one row of three child category cells for ProductCategoryChildAdapter, whose getCount
 * counts rows. initConvertView pads the row above and below and wraps the left, middle and right
 * cells in holders. invalidateConvertView binds those holders to the three flat indices that make
 * up the row position.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * 描述: 一行
 *
 */
final class ProductCategoryRow extends ExViewHolderBase {

    final ProductCategoryChildAdapter adapter;

    private ProductCategoryChildHolder first;
    private ProductCategoryChildHolder second;
    private ProductCategoryChildHolder third;

    ProductCategoryRow(ProductCategoryChildAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.productCategoryRow ;
    }

    @Override
    public void initConvertView(View itemView) {
        itemView.setPadding(0, adapter.padding, 0, adapter.padding);
        first = new ProductCategoryChildHolder(adapter, itemView.findViewById(ViewIds.cellLeft));
        second = new ProductCategoryChildHolder(adapter, itemView.findViewById(ViewIds.cellMiddle));
        third = new ProductCategoryChildHolder(adapter, itemView.findViewById(ViewIds.cellRight));
    }

    @Override
    public void invalidateConvertView() {
        // Row r covers items 3r to 3r+2, so row 1 binds items 3, 4 and 5.
        first.bind(position * 3);
        second.bind(position * 3 + 1);
        third.bind(position * 3 + 2);
    }
}
