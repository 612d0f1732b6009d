/*
 * Section-title row: initConvertView finds the title TextView once, and invalidateConvertView sets
 * its text from the ItemTitle the adapter returns for the current position.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.product.ProductInfoPageAdapter2;
import com.valrabex.bt.bean.product.Info.ItemTitle;

@SuppressWarnings("ConstantConditions")
public final class ItemTitleViewHolder extends ExViewHolderBase
{
    /**
     * 副标题
     */
    private TextView titleText;
    /**
     * 数据来源的adapter
     */
    private ProductInfoPageAdapter2 adapter;

    public ItemTitleViewHolder(ProductInfoPageAdapter2 adapter)
    {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.itemProductInfoTitle;
    }

    @Override
    public void initConvertView(View convertView)
    {
        titleText = (TextView) convertView.findViewById(ViewIds.itemTitle);
    }

    @Override
    public void invalidateConvertView()
    {
        // The adapter must return a non-null ItemTitle at this position, because getTitle is
        // called on it without a check.
        ItemTitle item = (ItemTitle) adapter.getItemAt(position);

        titleText.setText(item.getTitle());
    }
}
