/*
 * Underline-free clickable span for the trailing tip of a notice message; a click passes the
 * holder's current position to the adapter's follow callback.
 */
package com.valrabex.bt.adapter.community.notice;

import android.view.View;

import com.valrabex.bt.view.NoUnderlineSpan;

class FollowClickSpan extends NoUnderlineSpan {
    final NoticeViewHolder holder;

    FollowClickSpan(NoticeViewHolder holder, String text) {
        super(text);
        this.holder = holder;
    }

    @Override
    public void onClick(View widget) {
        holder.adapter.notifyFollow(holder.position);
    }
}
