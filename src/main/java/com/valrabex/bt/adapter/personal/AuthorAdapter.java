package com.valrabex.bt.adapter.personal;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.valrabex.bt.bean.community.Author;

/**
 * One author per row. Selection state is kept on the Author items themselves.
 */
public class AuthorAdapter extends ExAdapter<Author>
{
    /** Picker rows show the check toggle; other rows (the likers') report their tap instead. */
    public boolean picker = true;

    @Override
    protected ExViewHolder createViewHolder(int position)
    {
        return new AuthorViewHolder(this);
    }

}
