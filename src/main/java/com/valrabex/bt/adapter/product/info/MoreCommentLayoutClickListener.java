/*
 * Forwards a click on the more-comments layout to the adapter, with the holder's current position
 * and the clicked view.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

@SuppressWarnings({"ConstantConditions", "ConstantConditions"})
class MoreCommentLayoutClickListener implements View.OnClickListener
{
    final MoreCommentViewHolder holder;

    MoreCommentLayoutClickListener(MoreCommentViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        holder.adapter.onItemViewClick(holder.position, view);
    }
}
