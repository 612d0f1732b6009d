/*
 * Forwards a tap on a comment's avatar to the adapter's onItemViewClick, with the holder's current
 * row position and the tapped view.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;

class CommentAvatarClickListener implements View.OnClickListener {
	final CommentHolder holder;
	CommentAvatarClickListener(CommentHolder holder) {
		this.holder = holder;
	}
	public void onClick(View view) {
		holder.adapter.onItemViewClick(holder.position, view);
	}
}
