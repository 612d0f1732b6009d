/*
 * Forwards a click on the more-comments text to the adapter, with the holder's current position
 * and the clicked view.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

@SuppressWarnings({"ConstantConditions", "ConstantConditions"})
class MoreCommentTextClickListener implements View.OnClickListener
{
    final MoreCommentViewHolder holder;

    MoreCommentTextClickListener(MoreCommentViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        holder.adapter.onItemViewClick(holder.position, view);
    }
}
