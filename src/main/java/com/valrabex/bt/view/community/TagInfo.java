package com.valrabex.bt.view.community;

import com.valrabex.bt.bean.community.group.square.SquareItemOptTagBanner;

/**
 * Stored as a cell's view tag so the shared click handler can recover the cell's key and banner.
 */
class TagInfo {
    String tagKey;
    SquareItemOptTagBanner banner;

    public TagInfo(String tagKey, SquareItemOptTagBanner tag){
        this.tagKey = tagKey;
        this.banner = tag;
    }
}
