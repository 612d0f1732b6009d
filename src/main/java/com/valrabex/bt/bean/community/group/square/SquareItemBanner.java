/*
 * Square row of type TYPE_BANNER that wraps a list of option tags. The constructor stores the
 * given list reference, which may be null.
 */
package com.valrabex.bt.bean.community.group.square;

import java.util.List;

/**
 * banner的tag
 * 
 */
public class SquareItemBanner implements SquareItem {

    private List<SquareItemOptTag> tags;

    /**
     * @param tags  banner的tag
     */
    public SquareItemBanner(List<SquareItemOptTag> tags) {
        super();
        setTags(tags);
    }

    @Override
    public int getSquareItemType() {
        return TYPE_BANNER;
    }

    public List<SquareItemOptTag> getTags() {
        return tags;
    }

    public void setTags(List<SquareItemOptTag> tags) {
        this.tags = tags;
    }

}
