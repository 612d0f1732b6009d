/*
 * Forwards a tap on a user row to the adapter's onItemViewClick with the holder's current position
 * and the tapped view.
 */
package com.valrabex.bt.adapter.discovery;

import android.view.View;

/**
 * 描述: UserHolder - OnClickListener
 *
 */
class UserItemClickListener implements View.OnClickListener {

    final UserHolder holder;

    UserItemClickListener(UserHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.adapter.onItemViewClick(holder.position, v);
    }

}
