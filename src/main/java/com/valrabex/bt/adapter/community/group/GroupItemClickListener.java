/*
 * Forwards a tap on a group row to GroupAdapter's onItemViewClick, with the holder's current
 * position and the row view.
 */
package com.valrabex.bt.adapter.community.group;

import android.view.View;

class GroupItemClickListener implements View.OnClickListener {

	final GroupHolder holder;
	
	GroupItemClickListener(GroupHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View view) {
		holder.adapter.onItemViewClick(holder.position, view);
	}

}
