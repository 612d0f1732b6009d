package com.rentalor.adapter;

import android.view.View;

/**
 * An expandable list's group header holder.
 */
public interface ExGroupViewHolder {

    /**
     * The layout inflated once for each new header.
     */
    int getLayoutId();

    /** Called once, right after the header layout is inflated. */
    void initConvertView(View convertView);

    /**
     * Called before every bind with the header's group position.
     */
    void setPosition(int groupPosition);

    /** Called on every bind, after the position is set. */
    void invalidateConvertView(boolean isExpanded);
}
