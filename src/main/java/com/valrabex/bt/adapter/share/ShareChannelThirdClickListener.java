/*
 * Reports a click on a share row's third slot to onItemViewClick with the channel index last bound
 * there.
 */
package com.valrabex.bt.adapter.share;

import android.view.View;

class ShareChannelThirdClickListener implements View.OnClickListener{
    final ShareChannelViewHolder holder;

    ShareChannelThirdClickListener(ShareChannelViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        holder.adapter.onItemViewClick(holder.thirdIndex, view);
    }
}
