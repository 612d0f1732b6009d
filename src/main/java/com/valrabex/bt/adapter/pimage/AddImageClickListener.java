/*
 * Forwards a click on the add-image tile to the holder's addListener. The listener is read at
 * click time, and nothing happens when it is null.
 */
package com.valrabex.bt.adapter.pimage;

import android.view.View;

class AddImageClickListener implements View.OnClickListener
{
    final AddImageViewHolder holder;

    AddImageClickListener(AddImageViewHolder holder)
    {
        this.holder = holder;
    }

    @Override public void onClick(View view)
    {
        if (holder.addListener != null)
        {
            holder.addListener.onAddClick();
        }
    }
}
