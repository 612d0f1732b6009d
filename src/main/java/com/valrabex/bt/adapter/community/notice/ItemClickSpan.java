/*
 * Underline-free clickable span over the message part of a notice; a click passes the holder's
 * current position to the adapter's item-click callback.
 */
package com.valrabex.bt.adapter.community.notice;

import android.view.View;

import com.valrabex.bt.view.NoUnderlineSpan;

class ItemClickSpan extends NoUnderlineSpan {
    final NoticeViewHolder holder;

    ItemClickSpan(NoticeViewHolder holder, String text) {
        super(text);
        this.holder = holder;
    }

    @Override
    public void onClick(View widget) {
        holder.adapter.notifyItemClick(holder.position);
    }
}
