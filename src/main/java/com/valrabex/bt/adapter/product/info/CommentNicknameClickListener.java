/*
 * Forwards a nickname click to the adapter with the holder's position, but passes the avatar view,
 * so it arrives just like an avatar click.
 */
package com.valrabex.bt.adapter.product.info;

import android.view.View;

@SuppressWarnings({"ConstantConditions", "ConstantConditions"})
class CommentNicknameClickListener implements View.OnClickListener
{
    final CommentViewHolder holder;

    CommentNicknameClickListener(CommentViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        holder.adapter.onItemViewClick(holder.position, holder.avatar);
    }
}
