package com.valrabex.bt.adapter.product.info;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.adapter.product.ProductInfoPageAdapter2;

/**
 * Placeholder row that only supplies the itemProductInfoEmpty layout. Both view hooks are empty,
 * so nothing is bound per position.
 */
public final class EmptyViewHolder extends ExViewHolderBase
{
    private ProductInfoPageAdapter2 adapter;

    public EmptyViewHolder(ProductInfoPageAdapter2 adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.itemProductInfoEmpty;
    }

    @Override
    public void initConvertView(View convertView)
    {

    }

    @Override
    public void invalidateConvertView()
    {

    }
}
