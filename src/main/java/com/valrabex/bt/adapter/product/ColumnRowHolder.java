/*
 * Binds one row of two product cells in GoodThingAdapter. The left and right cell holders are
 * built once per inflated view and rebound whenever the row is shown again.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.GoodThingDoubleColumn;

final class ColumnRowHolder extends ExViewHolderBase
{
    final GoodThingAdapter owner;
    private ProductItemHolder leftCell;
    private ProductItemHolder rightCell;

    ColumnRowHolder(GoodThingAdapter owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_good_thing_row;
    }

    @Override
    public void initConvertView(View view)
    {
        view.setPadding(owner.columnCount, owner.columnCount, owner.columnCount, owner.columnCount);
        leftCell = new ProductItemHolder(owner, view.findViewById(ViewIds.left_cell));
        rightCell = new ProductItemHolder(owner, view.findViewById(ViewIds.right_cell));
    }

    @Override
    public void invalidateConvertView()
    {
        // In group mode the row is a column built by the adapter, whose second product may be null
        // for a half-filled row. Otherwise row p shows products 2p and 2p+1, so row 2 shows 4 and
        // 5.
        if (owner.groupMode)
        {
            GoodThingDoubleColumn column = owner.getColumn(position);

            leftCell.bind(column.getGt1());
            rightCell.bind(column.getGt2());
        } else
        {
            leftCell.bind(owner.getItem(position * 2));
            rightCell.bind(owner.getItem(position * 2 + 1));
        }
    }
}
