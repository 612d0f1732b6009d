/*
 * Binds one row of two topic products. The convert view is padded by the adapter's margin and its
 * two cell holders are created once. Each bind gives row p the indexes 2p and 2p+1, so row 3 shows
 * products 6 and 7.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class TopicProductRowHolder extends ExViewHolderBase
{
    final TopicDetailProductAdapter owner;
    private TopicProductCellHolder leftCell;
    private TopicProductCellHolder rightCell;

    TopicProductRowHolder(TopicDetailProductAdapter owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_topic_detail_product_row;
    }

    @Override
    public void initConvertView(View view)
    {
        view.setPadding(owner.margin, owner.margin, owner.margin, owner.margin);
        leftCell = new TopicProductCellHolder(owner, view.findViewById(ViewIds.left_cell));
        rightCell = new TopicProductCellHolder(owner, view.findViewById(ViewIds.right_cell));
    }

    @Override
    public void invalidateConvertView()
    {
        leftCell.bind(position * 2);
        rightCell.bind(position * 2 + 1);
    }
}
