/*
 * Holder for product detail rows whose item is not a title, post order or topic; it inflates the
 * blank layout and neither wires up nor updates any view.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;

final class BlankRowHolder extends ExViewHolderBase
{
    final ProductDetailAdapter owner;

    BlankRowHolder(ProductDetailAdapter owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_product_detail_blank;
    }

    @Override
    public void initConvertView(View view)
    {
    }

    @Override
    public void invalidateConvertView()
    {
    }
}
