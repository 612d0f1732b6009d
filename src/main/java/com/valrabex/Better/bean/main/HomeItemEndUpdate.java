/*
 * End item for the update mode group; no wish id is passed, so getWishId keeps its empty default.
 */
package com.valrabex.Better.bean.main;

import java.util.List;

public class HomeItemEndUpdate extends HomeItemEnd {

    public HomeItemEndUpdate(List<String> leftProductIds, boolean isFollowEnable) {
        super(leftProductIds, isFollowEnable);
    }

    @Override
    public int getItemType() {
        return TYPE_END_UPDATE;
    }

}
