package com.rentalor.adapter;

import android.view.View;

/**
 * An expandable list's child row holder.
 */
public interface ExChildViewHolder {

    /**
     * The layout inflated once for each new child row.
     */
    int getLayoutId();

    /** Called once, right after the row layout is inflated. */
    void initConvertView(View convertView);

    /**
     * Called before every bind with the child's group and child positions.
     */
    void setPosition(int groupPosition, int childPosition);

    /** Called on every bind, after the positions are set. */
    void invalidateConvertView();
}
