/*
 * Row holder for ProductDoubleColumnAdapter; it wraps the row layout's left and right child views
 * in ProductCellHolder instances and binds them to two consecutive products.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * Product Row Holder
 * 
 */
final class ProductRowHolder extends ExViewHolderBase
{
    final ProductDoubleColumnAdapter adapter;

    private ProductCellHolder leftCell;
    private ProductCellHolder rightCell;

    ProductRowHolder(ProductDoubleColumnAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.itemProductDoubleColumn;
    }

    @Override
    public void initConvertView(View convertView) {
        // Row padding equals the half-padding each cell also uses as its margin, so the outer
        // edges and the gap between cells come out equal.
        convertView.setPadding(adapter.padding, adapter.padding, adapter.padding, adapter.padding);
        
        this.leftCell = new ProductCellHolder(adapter, convertView.findViewById(ViewIds.leftItem));
        this.rightCell = new ProductCellHolder(adapter, convertView.findViewById(ViewIds.rightItem));
    }

    @Override
    public void invalidateConvertView() {
        // Row 2, for example, binds products 4 and 5.
        this.leftCell.bind(position * 2);
        this.rightCell.bind(position * 2 + 1);
    }
}
