/*
 * Clickable name span built for each user in a notice headline; a tap passes that user and the
 * holder's position at click time to the adapter's user dispatch.
 */
package com.valrabex.bt.adapter.community.notice;

import android.view.View;

import com.valrabex.BanTang.bean.User;
import com.valrabex.bt.view.NoUnderlineSpan;

class UserClickSpan extends NoUnderlineSpan {
    final NoticeViewHolder holder;
    final User user;

    UserClickSpan(NoticeViewHolder holder, String text, User user) {
        super(text);
        this.holder = holder;
        this.user = user;
    }
    @Override
    public void onClick(View widget) {
        holder.adapter.dispatchUserClick(holder.position, user);
    }
}
