/*
 * Forwards a tap on a comment's nickname to the adapter's onItemViewClick, with the holder's
 * current position and the tapped view.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;

class CommentNicknameClickListener implements View.OnClickListener {
	final CommentHolder holder;
	CommentNicknameClickListener(CommentHolder holder) {
		this.holder = holder;
	}
	public void onClick(View view) {
		holder.adapter.onItemViewClick(holder.position, view);
	}
}
