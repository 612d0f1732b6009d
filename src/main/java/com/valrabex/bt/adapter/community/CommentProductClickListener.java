/*
 * Forwards a tap on a comment's product card to the adapter's onItemViewClick, with the holder's
 * current position and the card view.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;

class CommentProductClickListener implements View.OnClickListener {
	final CommentHolder holder;
	CommentProductClickListener(CommentHolder holder) {
		this.holder = holder;
	}
	public void onClick(View view) {
		holder.adapter.onItemViewClick(holder.position, view);
	}
}
