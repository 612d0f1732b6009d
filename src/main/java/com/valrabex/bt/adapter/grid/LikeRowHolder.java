/*
 * Puts two liked-product cells in each row and binds them to products 2r and 2r+1 of the row
 * position r.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * DESC：两个商品一排
 */
final class LikeRowHolder extends ExViewHolderBase
{
    private LikeProductViewHolder first;
    private LikeProductViewHolder second;
    final PersonalLikeAdapter adapter;

    LikeRowHolder(PersonalLikeAdapter adapter)
    {
        super();
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_like_product_row;
    }

    @Override
    public void initConvertView(View rootView)
    {
        first = new LikeProductViewHolder(adapter,rootView.findViewById(ViewIds.item_left));
        second = new LikeProductViewHolder(adapter,rootView.findViewById(ViewIds.item_right));
    }

    @Override
    public void invalidateConvertView()
    {
        // With 5 products, row 2 binds 4 and 5. Index 5 is past the end, and the cell is hidden
        // when getItem yields nothing.
        first.bind(position * 2);
        second.bind(position * 2 + 1);
    }

}
