/*
 * Holder for the static "more groups" row; it binds no data.
 */
package com.valrabex.bt.adapter.community.group;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;

final class SquareMoreGroupsHolder extends ExViewHolderBase {
	
	final GroupSquareAdapter adapter;
	
	SquareMoreGroupsHolder(GroupSquareAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public int getLayoutId() {
		return LayoutIds.item_square_more_groups;
	}

	@Override
	public void initConvertView(View view) {
		// Set once per convert view; the listener resolves the square's click listener at tap
		// time.
		view.setOnClickListener(new SquareMoreGroupsClickListener(this));
	}

	@Override
	public void invalidateConvertView() {
		
	}

}
