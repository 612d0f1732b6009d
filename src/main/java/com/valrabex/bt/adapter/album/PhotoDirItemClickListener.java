package com.valrabex.bt.adapter.album;

import android.view.View;

/**
 * A tap on a directory row goes to the adapter's item click listener with the row's position.
 */
final class PhotoDirItemClickListener implements View.OnClickListener {

    final PhotoDirViewHolder holder;

    PhotoDirItemClickListener(PhotoDirViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // holder.position is read at tap time, so a reused row reports the position it shows now.
        holder.adapter.onItemViewClick(holder.position, v);
    }
}
