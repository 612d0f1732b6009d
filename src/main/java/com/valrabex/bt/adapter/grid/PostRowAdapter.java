/*
 * Holds posts and reports them in rows of two for PostPairViewHolder. For example, 3 posts give (3
 * + 1) / 2 = 2 rows.
 */
package com.valrabex.bt.adapter.grid;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.config.Dimens;

public class PostRowAdapter extends ExAdapter<PostInfo> implements Dimens
{

    @Override
    protected ExViewHolder createViewHolder(int position)
    {
        return new PostPairViewHolder(this);
    }

    @Override
    public int getCount()
    {
        int count = super.getCount();
        return (count + 1) / 2;
    }
}
