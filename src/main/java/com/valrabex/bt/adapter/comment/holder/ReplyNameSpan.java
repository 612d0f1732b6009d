/*
 * Clickable span over the replied user's name; a tap calls the holder's onClick with moreView, not
 * the tapped text view.
 */
package com.valrabex.bt.adapter.comment.holder;

import android.view.View;

import com.valrabex.bt.view.NoUnderlineSpan;

/**
 * 被回复用户名称的点击范围.
 */
class ReplyNameSpan extends NoUnderlineSpan {

    final BaseCommentHolder holder;

    ReplyNameSpan(BaseCommentHolder holder, String plainText) {
        super(plainText);
        this.holder = holder;
    }

    @Override
    public void onClick(View widget) {
        holder.onClick(holder.moreView);
    }
}
