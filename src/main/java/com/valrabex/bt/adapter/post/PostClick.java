package com.valrabex.bt.adapter.post;

import android.view.View;

import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.view.NoUnderlineSpan;

/**
 * Span that forwards a click on a comment's text to the adapter listener as onCommentTextClick.
 */
class PostClick extends NoUnderlineSpan {

    final PostViewHolder owner;
    final PostInfo post;

    PostClick(PostViewHolder owner, String text, PostInfo post) {
        super(text);
        this.owner = owner;
        this.post = post;
    }

    @Override
    public void onClick(View widget) {
        // Clicks are dropped silently while no listener is set.
        if(owner.adapter.listener != null)
            owner.adapter.listener.onCommentTextClick(post);
    }
}
