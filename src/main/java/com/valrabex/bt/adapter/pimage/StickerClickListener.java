/*
 * Forwards a tap on a package icon as a package index, one less than the adapter position; for
 * example, position 1 reports package 0.
 */
package com.valrabex.bt.adapter.pimage;

import android.view.View;

class StickerClickListener implements View.OnClickListener
{
    final StickerViewHolder holder;

    StickerClickListener(StickerViewHolder holder)
    {
        this.holder = holder;
    }

    @Override public void onClick(View view)
    {
        if (holder.listener != null)
        {
            // 第一项是padding，所以点击需要减一
            holder.listener.onItemClick(holder.getPosition() - 1, view);
        }
    }
}
