package com.rentalor.adapter;

import android.view.View;

/**
 * A list row's holder: names the row layout, finds its views once and binds the item at its position.
 */
public interface ExViewHolder {

    /**
     * The layout inflated once for each new row.
     */
    int getLayoutId();

    /** Called once, right after the row layout is inflated. */
    void initConvertView(View convertView);

    /**
     * Called before every bind with the row's adapter position.
     */
    void setPosition(int position);

    /** Called on every bind, after the position is set. */
    void invalidateConvertView();
}
