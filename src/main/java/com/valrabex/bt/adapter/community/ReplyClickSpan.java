/*
 * Clickable, underline-free span over the "@nickname" part of a reply comment.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;

import com.valrabex.bt.view.NoUnderlineSpan;

class ReplyClickSpan extends NoUnderlineSpan {
	final CommentHolder holder;
	ReplyClickSpan(CommentHolder holder, String source) {
		super(source);
		this.holder = holder;
	}
	public void onClick(View view) {
		// Reports the tap as a click on the holder's content TextView, not on the span's own view,
		// at the row's current position.
		holder.adapter.onItemViewClick(holder.position, ReplyClickSpan.this.holder.content);
	}
}
