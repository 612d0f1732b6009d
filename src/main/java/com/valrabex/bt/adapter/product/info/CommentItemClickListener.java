/*
 * Forwards a click on the whole row or on the praise button to the adapter, with the holder's
 * position and the clicked view.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

@SuppressWarnings({"ConstantConditions", "ConstantConditions"})
class CommentItemClickListener implements View.OnClickListener
{
    final CommentViewHolder holder;

    CommentItemClickListener(CommentViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        holder.adapter.onItemViewClick(holder.position, view);
    }
}
