/*
 * Clickable, non-underlined text span for a comment's author name; a click opens the personal page
 * for the comment's user id through the owning holder's context.
 */
package com.valrabex.bt.adapter.post;

import android.app.Activity;
import android.view.View;

import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.view.NoUnderlineSpan;

/** 作者点击响应 */
class CommentAuthorClick extends NoUnderlineSpan {

    final PostViewHolder owner;
    final Comment comments;

    CommentAuthorClick(PostViewHolder owner, String text, Comment comments) {
        super(text);
        this.owner = owner;
        this.comments = comments;
    }

    @Override
    public void onClick(View widget) {
        // owner.context must be an Activity, or the cast throws ClassCastException on click.
        PersonalAct.start((Activity) owner.context, comments.getUser_id());
    }
}
