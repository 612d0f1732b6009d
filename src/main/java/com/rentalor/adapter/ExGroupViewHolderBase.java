package com.rentalor.adapter;

/**
 * Base group header holder for {@link ExExpandableAdapter}: keeps the position of the group it shows.
 */
public abstract class ExGroupViewHolderBase implements ExGroupViewHolder {

    public int groupPosition;

    @Override
    public void setPosition(int groupPosition) {
        // Set before each bind, so invalidateConvertView reads the current group.
        this.groupPosition = groupPosition;
    }
}
