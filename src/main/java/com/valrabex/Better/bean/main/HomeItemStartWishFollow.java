/*
 * Start item for a followed wish group, reporting TYPE_START_WISH_FOLLOW and log page type "1" for
 * the wish id given.
 */
package com.valrabex.Better.bean.main;

public class HomeItemStartWishFollow extends HomeItemStart {

    public HomeItemStartWishFollow(String wishId, String title, String tags) {
        super(wishId, title, tags);
    }

    @Override
    public int getItemType() {
        return TYPE_START_WISH_FOLLOW;
    }

    @Override
    public String getLogPageType() {
        return "1";
    }

}
