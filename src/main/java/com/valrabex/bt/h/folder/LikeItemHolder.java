/*
 * Wraps one likeable item; item stays null until setItem is called.
 */
package com.valrabex.bt.h.folder;

/**
 * 持有一个可点赞对象。
 */
public class LikeItemHolder {
    private LikeItem item;

    public LikeItem getItem() {
        return item;
    }

    public void setItem(LikeItem item) {
        this.item = item;
    }
}
