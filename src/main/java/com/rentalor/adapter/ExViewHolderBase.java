package com.rentalor.adapter;

import android.view.View;

/**
 * Base row holder for {@link ExAdapter}: keeps the position of the item it shows.
 */
public abstract class ExViewHolderBase implements ExViewHolder {

    /** The adapter position of the bound item, set before each bind. */
    public int position;

    public ExViewHolderBase() {
    }

    /**
     * Does nothing; subclasses that find their views once override this.
     */
    @Override
    public void initConvertView(View convertView) {
    }

    @Override
    public void setPosition(int position) {
        this.position = position;
    }
}
