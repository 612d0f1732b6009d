/*
 * Fills one row of ProductLikeAdapter's pair layout. initConvertView wraps the left and right
 * halves in ProductLikeHolder. invalidateConvertView needs that to have run, and binds row index r
 * to items 2r and 2r+1.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class ProductLikeRowHolder extends ExViewHolderBase {

    final ProductLikeAdapter adapter;

    private ProductLikeHolder firstHolder;

    private ProductLikeHolder secondHolder;

    ProductLikeRowHolder(ProductLikeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.productLikePairItem;
    }

    @Override
    public void initConvertView(View rootView) {
        firstHolder = new ProductLikeHolder(adapter, rootView.findViewById(ViewIds.itemLeft));
        secondHolder = new ProductLikeHolder(adapter, rootView.findViewById(ViewIds.itemRight));

    }

    @Override
    public void invalidateConvertView() {
        // Row 0 binds items 0 and 1; row 2 binds items 4 and 5.
        firstHolder.bind(position * 2);
        secondHolder.bind(position * 2 + 1);
    }
}
