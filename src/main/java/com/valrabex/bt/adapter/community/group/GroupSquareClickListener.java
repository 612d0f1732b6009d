/*
 * Callbacks from the group square's rows: an attention group, a recommended group, a banner tag,
 * or the "more groups" or "more topics" entries.
 */
package com.valrabex.bt.adapter.community.group;

import com.valrabex.bt.bean.community.group.square.SquareItemGroupAtten;
import com.valrabex.bt.bean.community.group.square.SquareItemGroupRec;
import com.valrabex.bt.bean.community.group.square.SquareItemOptTagBanner;

public interface GroupSquareClickListener {

	void onAttentionGroupClick(SquareItemGroupAtten group);

	void onRecommendGroupClick(SquareItemGroupRec group);

	void onBannerTagClick(String tag, SquareItemOptTagBanner banner);

	void onMoreGroupsClick();

	void onMoreTopicsClick();

}
