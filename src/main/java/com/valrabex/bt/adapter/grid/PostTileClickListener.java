/*
 * Sends a tapped tile's post to the adapter's PostClickListener, and does nothing while no
 * listener is set.
 */
package com.valrabex.bt.adapter.grid;

import android.view.View;

import com.valrabex.bt.bean.community.post.PostInfo;

class PostTileClickListener implements View.OnClickListener {

    final PostTileHolder holder;

    /**
     * Captured when the tile is bound, so a click reports that post, which may be null, instead of
     * looking it up by position.
     */
    final PostInfo info;

    PostTileClickListener(PostTileHolder holder, PostInfo info) {
        this.holder = holder;
        this.info = info;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.listener != null) {
            holder.adapter.listener.onPostClick(info);
        }
    }
}
