/*
 * Clickable span over a reply's body text; a tap calls the holder's onClick with its content view
 * as source.
 */
package com.valrabex.bt.adapter.comment.holder;

import android.view.View;

import com.valrabex.bt.view.NoUnderlineSpan;

/**
 * 评论回复内容.
 */
class ReplyContentSpan extends NoUnderlineSpan {

    final BaseCommentHolder holder;

    ReplyContentSpan(BaseCommentHolder holder, String plainText) {
        super(plainText);
        this.holder = holder;
    }

    @Override
    public void onClick(View widget) {
        holder.onClick(holder.contentView);
    }
}
