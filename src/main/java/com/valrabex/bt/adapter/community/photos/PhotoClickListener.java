/*
 * Forwards a tap on one photo cell to the adapter, reading the holder's photo index at tap time so
 * it follows the latest bind.
 */
package com.valrabex.bt.adapter.community.photos;

import android.view.View;

class PhotoClickListener implements View.OnClickListener
{
    final PhotoViewHolder holder;
    final PostGridAdapter adapter;

    PhotoClickListener(PhotoViewHolder holder, PostGridAdapter adapter)
    {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v)
    {
        this.holder.adapter.onItemViewClick(this.holder.position, v);
    }
}
