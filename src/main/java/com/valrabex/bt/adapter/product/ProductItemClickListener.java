/*
 * Forwards a click on the product image to the holder's observer, with the holder's adapter
 * position read at click time. It does nothing when no observer is set.
 */
package com.valrabex.bt.adapter.product;

import android.view.View;

class ProductItemClickListener implements View.OnClickListener
{
    final ProductViewHolder holder;

    ProductItemClickListener(ProductViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View view)
    {
        if (holder.listener == null)
        {
            return;
        }
        holder.listener.onItemClick(holder.getAdapterPosition(), view);
    }
}
