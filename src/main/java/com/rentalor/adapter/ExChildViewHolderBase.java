package com.rentalor.adapter;

/**
 * Base child row holder for {@link ExExpandableAdapter}: keeps the positions of the child it shows.
 */
public abstract class ExChildViewHolderBase implements ExChildViewHolder {

    /**
     * Both are set before each bind; invalidateConvertView reads them to find its child.
     */
    public int groupPosition;
    public int childPosition;

    @Override
    public void setPosition(int groupPosition, int childPosition) {
        this.groupPosition = groupPosition;
        this.childPosition = childPosition;
    }
}
