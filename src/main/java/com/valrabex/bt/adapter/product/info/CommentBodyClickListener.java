/*
 * Forwards a click on the comment body layout to the adapter, with the holder's current position
 * and the clicked view itself.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

@SuppressWarnings({"ConstantConditions", "ConstantConditions"})
class CommentBodyClickListener implements View.OnClickListener
{
    final CommentViewHolder holder;

    CommentBodyClickListener(CommentViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        holder.adapter.onItemViewClick(holder.position, view);
    }
}
