/*
 * Group row holder for GroupAdapter; it reads its group from the adapter and sends taps on the
 * whole row to the adapter's onItemViewClick.
 */
package com.valrabex.bt.adapter.community.group;

import android.view.View;

import com.valrabex.bt.bean.community.group.GroupInfo;

class GroupHolder extends GroupHolderBase {
	
	final GroupAdapter adapter;
	
	GroupHolder(GroupAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void initConvertView(View view) {
		super.initConvertView(view);
		view.setOnClickListener(new GroupItemClickListener(this));
	}
	
	@Override
	public GroupInfo getInfo() {
		// The adapter field has a raw type, so getItem returns Object and must be cast.
		return (GroupInfo) adapter.getItem(position);
	}

}
