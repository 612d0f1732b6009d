/*
 * Builds a row of two NewsProductCell views and binds them to consecutive products: row n shows
 * products 2n and 2n+1, so row 2 shows products 4 and 5.
 */
package com.valrabex.bt.adapter.topic;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.DensityUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class NewsRowHolder extends ExViewHolderBase {

    final NewsProductAdapter parent;

    private NewsProductCell leftCell;
    private NewsProductCell rightCell;

    NewsRowHolder(NewsProductAdapter parent) {
        super();
        this.parent = parent;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.item_news_product_row;
    }

    @Override
    public void initConvertView(View convertView) {
        // Side padding of itemMargin plus 9dp, together with the cell margins, uses up the 18dp
        // and the 3 margins that NewsProductAdapter subtracted from the cell width.
        convertView.setPadding(parent.itemMargin + DensityUtil.dpToPx(9.0F),
                parent.itemMargin, parent.itemMargin + DensityUtil.dpToPx(9.0F),
                parent.itemMargin);

        leftCell = new NewsProductCell(parent, convertView.findViewById(ViewIds.v_left_cell));
        rightCell = new NewsProductCell(parent, convertView.findViewById(ViewIds.v_right_cell));
    }

    @Override
    public void invalidateConvertView() {
        leftCell.bindPosition(position * 2);
        rightCell.bindPosition(position * 2 + 1);
    }
}
