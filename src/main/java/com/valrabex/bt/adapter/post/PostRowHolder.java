/*
 * Holder for one feed row made of two PostCell cards. The base class inflates the row layout, and
 * initConvertView wraps the left and right cell views once. Each invalidation then rebinds both
 * cells from the item list.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/** 两图帖子的行布局模型 */
final class PostRowHolder extends ExViewHolderBase {
    final PostFeedAdapter adapter;

    private PostCell leftCell;
    private PostCell rightCell;

    PostRowHolder(PostFeedAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.POST_ROW;
    }

    @Override
    public void initConvertView(View view) {
        // Cells must exist before invalidateConvertView runs, since it binds through them without
        // a null check.
        leftCell = new PostCell(this, view.findViewById(ViewIds.LEFT_CELL));
        rightCell = new PostCell(this, view.findViewById(ViewIds.RIGHT_CELL));
    }

    @Override
    public void invalidateConvertView() {
        leftCell.bind(adapter.getItem(position * 2));
        // Row 2 binds items 2 * 2 = 4 and 2 * 2 + 1 = 5, so the rows cover the list two items at a
        // time.
        rightCell.bind(adapter.getItem(position * 2 + 1));
    }
}
