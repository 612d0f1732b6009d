/*
 * Adapter for a list of PostOrder entries that creates a PostOrderHolder for every position.
 */
package com.valrabex.bt.adapter.post;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.community.post.PostOrder;

public class PostOrderAdapter extends ExAdapter<PostOrder> {
    @Override
    protected ExViewHolder createViewHolder(int i) {
        return new PostOrderHolder(this);
    }
}
