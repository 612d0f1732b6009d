/*
 * Clickable, non-underlined text span for the user mentioned in a comment; a click opens that
 * user's personal page, using the owning holder's context as the launching Activity.
 */
package com.valrabex.bt.adapter.post;

import android.app.Activity;
import android.view.View;

import com.valrabex.bt.activity.personal.PersonalAct;
import com.valrabex.bt.bean.common.CUser;
import com.valrabex.bt.bean.comment.Comment;
import com.valrabex.bt.view.NoUnderlineSpan;

/** At用户点击响应 */
class AtUserClick extends NoUnderlineSpan  {
    final PostViewHolder owner;
    final Comment comments;

    AtUserClick(PostViewHolder owner, String text, Comment comments){
        super(text);
        this.owner = owner;
        this.comments = comments;
    }

    @Override
    public void onClick(View widget) {
        // The mentioned user is used without a null check, so this span only works on comments
        // that carry one.
        CUser atUser = comments.getAt_user();
        PersonalAct.start((Activity) owner.context, atUser.getUser_id());
    }
}
