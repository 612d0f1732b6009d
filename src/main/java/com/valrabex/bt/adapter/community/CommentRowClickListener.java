/*
 * Forwards a tap anywhere on a comment row to the adapter's onItemViewClick, with the holder's
 * current position and the row view.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;

class CommentRowClickListener implements View.OnClickListener {
	final CommentHolder holder;
	CommentRowClickListener(CommentHolder holder) {
		this.holder = holder;
	}
	public void onClick(View view) {
		holder.adapter.onItemViewClick(holder.position, view);
	}
}
