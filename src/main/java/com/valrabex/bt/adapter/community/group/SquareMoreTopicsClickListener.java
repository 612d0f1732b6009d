/*
 * Sends a tap on the "more topics" row to the square's listener, if one is set.
 */
package com.valrabex.bt.adapter.community.group;

import android.view.View;

class SquareMoreTopicsClickListener implements View.OnClickListener {
	
	final SquareMoreTopicsHolder holder;
	
	SquareMoreTopicsClickListener(SquareMoreTopicsHolder holder) {
		this.holder = holder;
	}
	
	@Override
	public void onClick(View view) {
		if (holder.adapter.listener != null) {
			holder.adapter.listener.onMoreTopicsClick();
		}
	}

}
