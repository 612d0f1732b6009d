/*
 * Picks a row holder from each item's type code and hands this adapter to the holder, so its
 * clicks and product taps can reach the host.
 */
package com.valrabex.bt.adapter.post;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.community.PostBaseType;
import com.valrabex.bt.config.Dimens;

public class CommunityPostAdapter extends PostListAdapter<PostBaseType> implements Dimens {

    PostActionListener listener;

    @Override
    protected ExViewHolder createViewHolder(final int index) {
        if (getItemViewType(index) == 1) {
            return new PostViewHolder(this);
        } else {
            return new SubjectViewHolder(this);
        }
    }

    public void setListener(PostActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getViewTypeCount() {
        // Android adapters expect getItemViewType to stay between 0 and 2, so each item's getType
        // must too.
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        return getItem(position).getType();
    }
}
