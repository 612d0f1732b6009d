/*
 * Forwards a tap on a folder row to the adapter with the holder's position, read at tap time.
 */
package com.valrabex.bt.adapter.personal;

import android.view.View;

/**
 * DESC：点击监听
 */
class FolderClickListener implements View.OnClickListener
{
    final FolderViewHolder holder;

    FolderClickListener(FolderViewHolder holder)
    {
        this.holder = holder;
    }

    @Override
    public void onClick(View v)
    {
        this.holder.adapter.onItemViewClick(this.holder.position, v);
    }
}
