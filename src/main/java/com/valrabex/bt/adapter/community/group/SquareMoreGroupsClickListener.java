/*
 * Sends a tap on the "more groups" row to the square's listener, if one is set.
 */
package com.valrabex.bt.adapter.community.group;

import android.view.View;

class SquareMoreGroupsClickListener implements View.OnClickListener {
	
	final SquareMoreGroupsHolder holder;
	
	SquareMoreGroupsClickListener(SquareMoreGroupsHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View view) {
		if (holder.adapter.listener != null) {
			holder.adapter.listener.onMoreGroupsClick();
		}
	}

}
