/*
 * Recommended group row for the group square; it reuses the shared group card binding and
 * thumbnail sizing from GroupHolderBase.
 */
package com.valrabex.bt.adapter.community.group;

import android.view.View;

import com.valrabex.bt.bean.community.group.GroupInfo;
import com.valrabex.bt.bean.community.group.square.SquareItemGroupRec;

final class SquareRecommendHolder extends GroupHolderBase {
	
	final GroupSquareAdapter adapter;
	
	SquareRecommendHolder(GroupSquareAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public void initConvertView(View view) {
		super.initConvertView(view);
		view.setOnClickListener(new SquareRecommendClickListener(this));
	}
	
	@Override
	public GroupInfo getInfo() {
		// The adapter item at this position is expected to be a recommended-group item; the cast
		// fails otherwise.
		return (SquareItemGroupRec) adapter.getItem(position);
	}

}
