/*
 * Forwards a tap on a user row's attention icon to the adapter's onItemViewClick, with that row's
 * position at click time and the icon view.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;

/**
 * 描述: 关注按钮点击监听
 *
 */
class UserAttentionClickListener implements View.OnClickListener {

    final UserHolder holder;

    UserAttentionClickListener(UserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onItemViewClick(holder.position,v);
    }
}
