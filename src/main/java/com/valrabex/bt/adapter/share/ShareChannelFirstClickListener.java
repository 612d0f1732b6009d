/*
 * Reports a click on a share row's first slot to onItemViewClick with the channel index last bound
 * there.
 */
package com.valrabex.bt.adapter.share;

import android.view.View;

class ShareChannelFirstClickListener implements View.OnClickListener{

    final ShareChannelViewHolder holder;

    ShareChannelFirstClickListener(ShareChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.onItemViewClick(holder.firstIndex, view);
    }
}
