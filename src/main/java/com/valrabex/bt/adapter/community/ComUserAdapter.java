/*
 * Follow-aware list of Author rows, each drawn by a ComUserViewHolder.
 */
package com.valrabex.bt.adapter.community;

import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.community.Author;

public class ComUserAdapter extends BaseFollowAdapter<Author> {

    @Override
    protected ExViewHolder createViewHolder(int position) {
        return new ComUserViewHolder(this);
    }

}
