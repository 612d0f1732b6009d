/*
 * Product item in a followed wish group; besides its item type it reports the log page type "1",
 * the same value HomeItemStartWishFollow returns.
 */
package com.valrabex.Better.bean.main;

import com.valrabex.Better.log.LogRecord;

public class HomeItemProductWishFollow extends HomeItemProduct implements LogRecord {

    @Override
    public int getItemType() {
        return TYPE_PRODUCT_WISH_FOLLOW;
    }

    @Override
    public String getLogPageType() {
        return "1";
    }

    @Override
    public String toString() {
        return "home item wish follow product =" + getTitle();
    }

}
