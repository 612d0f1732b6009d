/*
 * Passes a tap on an image to the listener as an image index, which is the adapter position minus
 * one. Nothing happens when the listener is null.
 */
package com.valrabex.bt.adapter.pimage;

import android.view.View;

class PImageClickListener implements View.OnClickListener
{
    final PImageViewHolder holder;

    PImageClickListener(PImageViewHolder holder)
    {
        this.holder = holder;
    }

    @Override public void onClick(View view)
    {
        if (holder.listener != null)
        {
            holder.listener.onItemClick(holder.getPosition() - 1, view);
        }
    }
}
