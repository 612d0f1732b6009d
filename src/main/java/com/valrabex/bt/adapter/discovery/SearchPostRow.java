/*
 * One row of the two-column post list: it holds a left and a right SearchPostHolder and binds them
 * to posts 2r and 2r+1 for row r.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.LayoutIds;

/**
 * 描述: 搜索图片列表一行
 *
 */
final class SearchPostRow extends ExViewHolderBase {

    final SearchPostAdapter adapter;

    private SearchPostHolder left;
    private SearchPostHolder right;

    SearchPostRow(SearchPostAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.searchPostRow ;
    }

    @Override
    public void initConvertView(View itemView) {
        left = new SearchPostHolder(this, itemView.findViewById(ViewIds.cellLeft));
        right = new SearchPostHolder(this, itemView.findViewById(ViewIds.cellRight));
    }

    @Override
    public void invalidateConvertView() {
        // Row 2 binds posts 4 and 5, so with 5 posts the right index lies past the last item.
        left.bind(adapter.getItem(position * 2));
        right.bind(adapter.getItem(position * 2 + 1));
    }
}
