/*
 * Callback that receives a clicked tag's key string and its banner data.
 */
package com.valrabex.bt.view.community;

import com.valrabex.bt.bean.community.group.square.SquareItemOptTagBanner;

public interface OnTagClickListener {
    void onTagClick(String elemId, SquareItemOptTagBanner tag);
}
