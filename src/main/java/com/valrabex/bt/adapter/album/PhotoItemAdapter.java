/*
 * Lays out a flat list of photos as rows of four. The adapter keeps the cell height, spacing,
 * thumbnail mode and selection flags that PhotoRowViewHolder and PhotoCell read directly. getCount
 * reports rows, while getPhotoItemCount reports photos.
 */
package com.valrabex.bt.adapter.album;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.album.PhotoItem;

/**
 * 显示图片
 */
public class PhotoItemAdapter extends ExAdapter<PhotoItem> {

    int cellHeight;
    int spacing;
    int thumbnailMode;
    boolean selectable;

    public PhotoItemAdapter(int listItemWidth, int spacing, int thumbnailMode) {
        // Four cells share the width with three gaps between them: a width of 1080 and a spacing
        // of 8 give (1080 - 24) / 4 = 264, and integer division drops any remainder.
        this.cellHeight = (listItemWidth - 3 * spacing) / 4;
        this.spacing = spacing;
        this.thumbnailMode = thumbnailMode;
    }

    @Override
    protected ExViewHolder createViewHolder(int itemViewType) {
        return new PhotoRowViewHolder(this);
    }

    boolean showChecked;
    boolean showUnchecked;

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setSelectionVisibility(boolean showChecked, boolean showUnchecked) {
        this.showChecked = showChecked;
        this.showUnchecked = showUnchecked;
    }

    @Override
    public int getCount() {
        int count = super.getCount();
        // Rounds the photo count up to whole rows: 8 photos give 2 rows and 9 give (9 + 3) / 4 =
        // 3.
        return count > 0? (count+3)/4 : 0;
    }

    // 图片总数（未按行折算）
    int getPhotoItemCount() {
        return super.getCount();
    }
}
