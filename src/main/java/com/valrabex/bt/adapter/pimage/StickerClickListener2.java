/*
 * Forwards a tap on a sticker cell to the StickerPageAdapter's onItemViewClick with the holder's
 * position, which bind keeps at the cell's current flat index.
 */
package com.valrabex.bt.adapter.pimage;

import android.view.View;

/**
 * 描述: 表情点击监听器
 *
 */
class StickerClickListener2 implements View.OnClickListener {

    final StickerItemHolder holder;
    final StickerPageAdapter adapter;

    StickerClickListener2(StickerItemHolder holder, StickerPageAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onItemViewClick(holder.position, v);
    }
}
