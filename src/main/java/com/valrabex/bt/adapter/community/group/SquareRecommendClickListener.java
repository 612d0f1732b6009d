/*
 * Sends a tap on a recommended group row to the square's listener, with that row's item.
 */
package com.valrabex.bt.adapter.community.group;

import android.view.View;

import com.valrabex.bt.bean.community.group.square.SquareItemGroupRec;

class SquareRecommendClickListener implements View.OnClickListener {
	
	final SquareRecommendHolder holder;

	SquareRecommendClickListener(SquareRecommendHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View view) {
		if (holder.adapter.listener != null) {
			// Looks up the item at tap time, so a recycled view reports the row it now shows.
			holder.adapter.listener.onRecommendGroupClick((SquareItemGroupRec) holder.adapter.getItem(holder.position));
		}
	}
}
