/*
 * Forwards a click on one avatar slot to the adapter's user dispatch, with the user captured at
 * bind time.
 */
package com.valrabex.bt.adapter.community.notice;

import android.view.View;
import android.view.View.OnClickListener;

import com.valrabex.BanTang.bean.User;

class AvatarClickListener implements OnClickListener {
    final NoticeViewHolder holder;
    final User user;

    AvatarClickListener(NoticeViewHolder holder, User user) {
        this.holder = holder;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        // holder.position is read at click time, so it reflects the row the holder is currently
        // bound to.
        holder.adapter.dispatchUserClick(holder.position, user);
    }
}
