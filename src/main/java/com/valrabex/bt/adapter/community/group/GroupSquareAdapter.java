/*
 * Adapter for the group square list; it mixes six row kinds, each picked by the item's own type
 * code. SquareDataManager owns the item list, along with attention groups, recommended groups and
 * unread-message records; this adapter hands its items to ExAdapter. Holders read the click
 * listener, the data manager and the bannerDirty flag straight from this adapter.
 */
package com.valrabex.bt.adapter.community.group;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.adapter.ExViewHolder;
import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.bean.community.group.GroupMsg;
import com.valrabex.bt.bean.community.group.square.GroupSquareResult;
import com.valrabex.bt.bean.community.group.square.SquareItem;

import java.util.List;

public class GroupSquareAdapter extends ExAdapter<SquareItem> {
	
	/**
	 * Optional; each holder and listener checks it for null before calling it.
	 */
	GroupSquareClickListener listener;
	/**
	 * Shared with SquareAttentionHolder, which reads and removes unread records through it.
	 */
	SquareDataManager dataManager = new SquareDataManager();
	
	/**
	 * Set when new square data arrives. SquareBannerHolder rebinds its pager only while this is
	 * true, then clears it.
	 */
	boolean bannerDirty;
	private SquareBannerHolder bannerHolder;

	@Override
	protected ExViewHolder createViewHolder(int position) {
		ExViewHolderBase holder;
		// Type codes map to holders: 0 attention, 1 recommend, 2 banner, 3 more groups, 4 empty, 5
		// more topics. Any other code yields null.
		switch (getItemViewType(position)) {
			case 0:
				holder = new SquareAttentionHolder(this);
				break;
			case 1:
				holder = new SquareRecommendHolder(this);
				break;
			case 2:
				holder = new SquareBannerHolder(this);
				bannerHolder = (SquareBannerHolder) holder;
				break;
			case 3:
				holder = new SquareMoreGroupsHolder(this);
				break;
			case 4:
				holder = new SquareEmptyHolder(this);
				break;
			case 5:
				holder = new SquareMoreTopicsHolder(this);
				break;
			default:
				holder = null;
		}
		return holder;
	}
	
	public void setClickListener(GroupSquareClickListener listener) {
		this.listener = listener;
	}
	
	public void updateWithResult(GroupSquareResult result) {
		dataManager.update(result);
		// Replaces the adapter's data with the manager's rebuilt item list.
		super.setData(dataManager.getItems());
		
		bannerDirty = true;
	}
	
	/**
	 * Empty or null lists are ignored; notify lets callers batch several changes before one
	 * refresh.
	 */
	public void addAttentionGroups(List<GroupInfo> attentionGroups, boolean notify) {
		if (!CollectionUtil.isEmpty(attentionGroups)) {
			dataManager.addAttention(attentionGroups);
			if (notify) {
				notifyDataSetChanged();
			}
		}
	}
	
	public void addRecommendGroups(List<GroupInfo> recommendGroups, boolean notify) {
		// Recommended groups are only added once the manager already holds data.
		if (!CollectionUtil.isEmpty(recommendGroups) && !dataManager.isEmpty()) {
			dataManager.addRecommend(recommendGroups);
			if (notify) {
				notifyDataSetChanged();
			}
		}
	}
	
	public void refresh() {
		dataManager.refresh();
		notifyDataSetChanged();
	}
	
	/**
	 * Updates unread-message records without refreshing; setGroupsAndNotify also redraws.
	 */
	public void setGroups(List<GroupMsg> groups) {
		dataManager.setGroups(groups);
	}
	
	public void setGroupsAndNotify(List<GroupMsg> groups) {
		setGroups(groups);
		notifyDataSetChanged();
	}
	
	@Override
	public int getItemViewType(int position) {
		return getItem(position).getSquareItemType();
	}
	
	@Override
	public int getViewTypeCount() {
		// Must cover every type code in createViewHolder (0 to 5).
		return 6;
	}
}
