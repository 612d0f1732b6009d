/*
 * Supplies author rows to a list. Each createViewHolder call builds a new AuthorViewHolder bound
 * to this adapter, and that holder reads imagePrefix when it loads avatars.
 */
package com.valrabex.bt.adapter;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.community.Author;

/**
 * 作者列表适配器
 */
public class AuthorAdapter extends ExAdapter<Author> {

    String imagePrefix;

    public AuthorAdapter(String imagePrefix) {
        this.imagePrefix = imagePrefix;
    }
    /**
     * @see com.rentalor.adapter.ExAdapter#createViewHolder(int)
     */
    @Override
    protected ExViewHolder createViewHolder(int viewType) {
        return new AuthorViewHolder(this);
    }

}
