/*
 * One row of four sticker cells. The constructor stores the row position. initConvertView pads the
 * row and creates a holder for each cell at its flat index, and invalidateConvertView rebinds all
 * four for the current position.
 */
package com.valrabex.bt.adapter.pimage;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;

/**
 * 描述: 表情包一行
 */
final class StickerRow extends ExViewHolderBase {

    final StickerPageAdapter adapter;

    private StickerItemHolder first;
    private StickerItemHolder second;
    private StickerItemHolder third;
    private StickerItemHolder fourth;

    public StickerRow(StickerPageAdapter adapter, int position) {
        this.adapter = adapter;
        // Position is set here because initConvertView uses it to give each holder its first
        // index.
        this.position = position;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.stickerRow ;
    }

    @Override
    public void initConvertView(View itemView) {
        itemView.setPadding(adapter.halfSize, adapter.halfSize, adapter.halfSize, adapter.halfSize);
        first = new StickerItemHolder(adapter, position * 4, itemView.findViewById(ViewIds.stickerFirst));
        second = new StickerItemHolder(adapter, position * 4 + 1, itemView.findViewById(ViewIds.stickerSecond));
        third = new StickerItemHolder(adapter, position * 4 + 2, itemView.findViewById(ViewIds.stickerThird));
        fourth = new StickerItemHolder(adapter, position * 4 + 3, itemView.findViewById(ViewIds.stickerFourth));
    }

    @Override
    public void invalidateConvertView() {
        // Row r shows items 4r to 4r+3, so row 2 binds 8, 9, 10 and 11.
        first.bind(position * 4);
        second.bind(position * 4 + 1);
        third.bind(position * 4 + 2);
        fourth.bind(position * 4 + 3);
    }
}
