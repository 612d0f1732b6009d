/*
 * Clickable, underline-free span over the body of a reply comment; a tap reports the row position
 * and its comment to the adapter's optional comment listener.
 */
package com.valrabex.bt.adapter.community;

import android.view.View;

import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.view.NoUnderlineSpan;

class CommentContentClickSpan extends NoUnderlineSpan {
	final CommentHolder holder;
	final Comment comment;
	CommentContentClickSpan(CommentHolder ch, String source, Comment comments) {
		super(source);
		holder = ch;
		comment = comments;
	}
	public void onClick(View view) {
		// The comment listener is optional; when none is set, taps on the body text do nothing.
		if (holder.adapter.commentListener != null) {
			holder.adapter.commentListener.onCommentClick(holder.position, comment);
		}
	}
}
