/*
 * Clickable span over a plain comment's whole text; a tap calls the holder's onClick with its
 * content view as source.
 */
package com.valrabex.bt.adapter.comment.holder;

import android.view.View;

import com.valrabex.bt.view.NoUnderlineSpan;

/**
 * 评论内容的点击范围.
 */
class CommentContentSpan extends NoUnderlineSpan {

    final BaseCommentHolder holder;

    CommentContentSpan(BaseCommentHolder holder, String plainText) {
        super(plainText);
        this.holder = holder;
    }

    @Override
    public void onClick(View widget) {
        holder.onClick(holder.contentView);
    }
}
