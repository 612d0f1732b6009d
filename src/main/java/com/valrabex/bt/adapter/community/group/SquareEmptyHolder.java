/*
 * Holder for the square's empty-state row; it only supplies the layout, with no views or data to
 * bind.
 */
package com.valrabex.bt.adapter.community.group;

import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.valrabex.bt.LayoutIds;

final class SquareEmptyHolder extends ExViewHolderBase {
	
	final GroupSquareAdapter adapter;
	
	SquareEmptyHolder(GroupSquareAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public int getLayoutId() {
		return LayoutIds.item_square_empty;
	}
	
	@Override
	public void initConvertView(View view) {
		
	}
	
	@Override
	public void invalidateConvertView() {
		
	}

}
