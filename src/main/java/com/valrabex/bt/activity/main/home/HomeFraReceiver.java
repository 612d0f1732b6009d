/*
 * Forwards each received broadcast to the owning HomeFra's handleBroadcast. Once the fragment
 * reports it is finishing, broadcasts are dropped, so a closing screen is not updated.
 */
package com.valrabex.bt.activity.main.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 广播接收器
 */
class HomeFraReceiver extends BroadcastReceiver {

    final HomeFra fragment;

    HomeFraReceiver(HomeFra fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if(fragment.isFinishing()) {
            return;
        }
        fragment.handleBroadcast(intent);
    }
}
