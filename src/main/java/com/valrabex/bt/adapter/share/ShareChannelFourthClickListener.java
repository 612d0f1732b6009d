/*
 * Reports a click on a share row's fourth slot to onItemViewClick with the channel index last
 * bound to it.
 */
package com.valrabex.bt.adapter.share;

import android.view.View;

class ShareChannelFourthClickListener implements View.OnClickListener {
    final ShareChannelViewHolder holder;

    ShareChannelFourthClickListener(ShareChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.onItemViewClick(holder.fourthIndex, view);
    }
}
