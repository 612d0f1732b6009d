/*
 * Lays posts out three per row through PostTileHolder, and holds the PostClickListener that tile
 * clicks are sent to. getCount reports rows.
 */
package com.valrabex.bt.adapter.grid;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.config.Dimens;

public class PostTileAdapter extends ExAdapter<PostInfo> implements Dimens {

    PostClickListener listener;

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new PostTileHolder(PostTileAdapter.this);
    }

    public void setListener(PostClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // Rounds up to whole rows: 7 posts give (7 + 2) / 3 = 3 rows.
        return (super.getCount() + 2) / 3;
    }

}
