/*
 * Forwards an avatar click to the adapter through onItemViewClick, with the holder's current
 * position and the holder's avatar view.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

@SuppressWarnings({"ConstantConditions", "ConstantConditions"})
class CommentAvatarClickListener implements View.OnClickListener
{
    final CommentViewHolder holder;

    CommentAvatarClickListener(CommentViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        holder.adapter.onItemViewClick(holder.position, holder.avatar);
    }
}
