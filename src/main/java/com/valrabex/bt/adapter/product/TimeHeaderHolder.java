/*
 * Shows the hour header of a GoodThingAdapter group, reading the header column at its position.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;
import android.widget.TextView;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.product.GoodThingDoubleColumn;

final class TimeHeaderHolder extends ExViewHolderBase
{
    final GoodThingAdapter owner;
    private TextView headerText;

    TimeHeaderHolder(GoodThingAdapter owner)
    {
        super();
        this.owner = owner;
    }

    @Override
    public int getLayoutId()
    {
        return LayoutIds.item_good_thing_time;
    }

    @Override
    public void initConvertView(View view)
    {
        // Padding is twice the adapter's columnCount on every side, double that of the product
        // rows.
        view.setPadding(owner.columnCount * 2, owner.columnCount * 2, owner.columnCount * 2, owner.columnCount * 2);
        headerText = (TextView) view.findViewById(ViewIds.time_text);
    }

    @Override
    public void invalidateConvertView()
    {
        GoodThingDoubleColumn column = owner.getColumn(position);
        // A header for today at 10 o'clock reads "今天 10:00更新".
        headerText.setText(column.getDate() + " " + column.getHour() + "更新");
    }
}
