/*
 * Clickable, non-underlined text span tied to one post; a click goes to the owning holder's
 * adapter listener with that post.
 */
package com.valrabex.bt.adapter.post;

import android.view.View;

import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.view.NoUnderlineSpan;

/**
 * Same behaviour as PostClick: a click is reported as onCommentTextClick.
 */
class PostCardClick extends NoUnderlineSpan {

    final PostViewHolder owner;
    final PostInfo post;

    PostCardClick(PostViewHolder owner, String text, PostInfo post) {
        super(text);
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View widget) {
        // With no listener set, the click is dropped silently instead of failing.
        if (owner.adapter.listener != null)
            owner.adapter.listener.onCommentTextClick(post);
    }
}
