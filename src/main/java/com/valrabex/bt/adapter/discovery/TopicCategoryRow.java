/*
 * One row of three topic category cells for TopicCategoryAdapter, whose getCount counts rows.
 * initConvertView applies the adapter's padding above and below and builds a holder for each cell.
 * invalidateConvertView rebinds them for the current row.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * 描述: 话题分类一行
 *
 */
final class TopicCategoryRow extends ExViewHolderBase {

    final TopicCategoryAdapter adapter;

    private TopicCategoryHolder first;
    private TopicCategoryHolder second;
    private TopicCategoryHolder third;

    TopicCategoryRow(TopicCategoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.topicCategoryRow ;
    }

    @Override
    public void initConvertView(View itemView) {
        itemView.setPadding(0, adapter.padding, 0, adapter.padding);
        first = new TopicCategoryHolder(adapter, itemView.findViewById(ViewIds.cellLeft));
        second = new TopicCategoryHolder(adapter, itemView.findViewById(ViewIds.cellMiddle));
        third = new TopicCategoryHolder(adapter, itemView.findViewById(ViewIds.cellRight));
    }

    @Override
    public void invalidateConvertView() {
        // Row r shows items 3r, 3r+1 and 3r+2: with 7 items, row 2 binds 6, 7 and 8, and only the
        // first of these exists.
        first.bind(position * 3);
        second.bind(position * 3 + 1);
        third.bind(position * 3 + 2);
    }
}
