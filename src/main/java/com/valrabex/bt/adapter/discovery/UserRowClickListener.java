/*
 * Passes a tap on a user row to the adapter's onItemViewClick, with the holder's position read at
 * click time.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;

/**
 * 描述: 用户行点击监听
 *
 */
class UserRowClickListener implements View.OnClickListener {

    final UserHolder holder;

    UserRowClickListener(UserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onItemViewClick(holder.position,v);
    }
}
