/*
 * Clickable, non-underlined text span for a comment's user; a click opens the personal page for
 * the comment's own user id.
 */
package com.valrabex.bt.adapter.post;

import android.app.Activity;
import android.view.View;

import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.view.NoUnderlineSpan;

class CommentUserClick extends NoUnderlineSpan  {
    final PostViewHolder owner;
    final Comment comments;

    CommentUserClick(PostViewHolder owner, String text, Comment comments) {
        super(text);
        this.owner = owner;
        this.comments = comments;
    }

    @Override
    public void onClick(View widget) {
        // The cast requires owner.context to be an Activity; any other context throws
        // ClassCastException here.
        PersonalAct.start((Activity) owner.context, comments.getUser_id());
    }
}
