/*
 * Fills one two-column row for PostRowAdapter, using the same pair layout. initConvertView wraps
 * the left and right halves in PostRowHolder. invalidateConvertView needs that to have run, and
 * binds row index r to items 2r and 2r+1.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

final class PostPairViewHolder extends ExViewHolderBase {

    final PostRowAdapter adapter;

    private PostRowHolder firstRow;

    private PostRowHolder secondRow;

    PostPairViewHolder(PostRowAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.postGridPairItem;
    }

    @Override
    public void initConvertView(View rootView) {
        firstRow = new PostRowHolder(adapter, rootView.findViewById(ViewIds.itemLeft));
        secondRow = new PostRowHolder(adapter, rootView.findViewById(ViewIds.itemRight));

    }

    @Override
    public void invalidateConvertView() {
        // Row 4 binds items 8 and 9.
        firstRow.bind(position * 2);
        secondRow.bind(position * 2 + 1);
    }
}
