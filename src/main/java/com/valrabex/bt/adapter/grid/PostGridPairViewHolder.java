/*
 * Fills one two-column row for PostGridAdapter. initConvertView wraps the left and right halves of
 * the pair layout in PostGridRowHolder. invalidateConvertView needs that to have run, and binds
 * row index r to items 2r and 2r+1.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class PostGridPairViewHolder extends ExViewHolderBase {

    final PostGridAdapter adapter;

    private PostGridRowHolder firstRow;

    private PostGridRowHolder secondRow;

    PostGridPairViewHolder(PostGridAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.postGridPairItem;
    }

    @Override
    public void initConvertView(View rootView) {
        firstRow = new PostGridRowHolder(adapter, rootView.findViewById(ViewIds.itemLeft));
        secondRow = new PostGridRowHolder(adapter, rootView.findViewById(ViewIds.itemRight));

    }

    @Override
    public void invalidateConvertView() {
        // Row 3 binds items 6 and 7.
        firstRow.bind(position * 2);
        secondRow.bind(position * 2 + 1);
    }
}
