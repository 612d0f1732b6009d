/*
 * End item for a recommended wish group, built with the wish id and its remaining product ids, and
 * reporting TYPE_END_WISH_REC.
 */
package com.valrabex.Better.bean.main;

import java.util.List;

public class HomeItemEndWishRec extends HomeItemEnd {

    public HomeItemEndWishRec(String wishId, List<String> leftProductIds, boolean isFollowEnable) {
        super(wishId, leftProductIds, isFollowEnable);
    }

    @Override
    public int getItemType() {
        return TYPE_END_WISH_REC;
    }

}
