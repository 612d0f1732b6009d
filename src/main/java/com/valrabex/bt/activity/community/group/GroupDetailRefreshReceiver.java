/*
 * Broadcast receiver that reloads the group detail fragment whenever a broadcast arrives. It skips
 * the reload once the fragment is finishing.
 */
package com.valrabex.bt.activity.community.group;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 更新小组详情数据
 */
class GroupDetailRefreshReceiver extends BroadcastReceiver {

    final GroupDetailActFra fragment;

    GroupDetailRefreshReceiver(GroupDetailActFra detailActFra) {
        this.fragment = detailActFra;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (fragment.isFinishing()) {
            return;
        }

        fragment.refresh();
    }
}
