/*
 * Holds one sticker cell of a four-cell StickerRow. The constructor sets the starting index, wires
 * the click listener and sizes the cell and its icon from the adapter's columns and halfSize
 * values. bind then moves the cell to a new flat index and shows that sticker's icon or hides the
 * cell.
 */
package com.valrabex.bt.adapter.pimage;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.publish.pimage.StickerInfo;

/**
 * 描述: 表情适配器struct
 *
 */
class StickerItemHolder {

    int position;
    final StickerPageAdapter adapter;

    private View itemView;

    private AsyncImageView icon;

    protected StickerItemHolder(StickerPageAdapter adapter, int pos, View view) {
        this.adapter = adapter;
        this.position = pos;
        this.itemView = view;
        setListener();
        // The cell and its icon both take columns as width and height, and halfSize goes on each
        // side of the cell as margin.
        LinearLayout.LayoutParams itemViewLp = (LinearLayout.LayoutParams) view.getLayoutParams();
        itemViewLp.width = this.adapter.columns;
        itemViewLp.height = this.adapter.columns;
        itemViewLp.leftMargin = this.adapter.halfSize;
        itemViewLp.rightMargin = this.adapter.halfSize;
        icon = (AsyncImageView) view.findViewById(ViewIds.stickerIcon);
        FrameLayout.LayoutParams iconLp = (FrameLayout.LayoutParams) icon.getLayoutParams();
        iconLp.width = this.adapter.columns;
        iconLp.height = this.adapter.columns;
    }

    private void setListener(){
        // 点击事件
        itemView.setOnClickListener(new StickerClickListener2(this, this.adapter));
    }

    protected void bind(int pos) {
        // Updating position here keeps clicks in step with the item shown after the row is
        // rebound.
        this.position = pos ;

        StickerInfo item = null ;
        // Guards against the last row having more cells than items. A cell past the item count
        // gets a null item.
        if (position < this.adapter.getData().size()) {
            item = this.adapter.getItem(position);
        }
        if (item == null) {
            ViewUtil.invisibleView(itemView);
            icon.clearImage(true);
        } else {
            ViewUtil.showView(itemView);
            icon.loadImage(item.getIcon());
        }
    }

}
