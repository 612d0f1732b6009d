/*
 * Broadcast receiver that tells the detail fragment the user info changed for any broadcast it is
 * registered for; it reads neither the intent's action nor its extras.
 */
package com.valrabex.bt.fragment.topic.detail;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class TopicDetailRefreshReceiver extends BroadcastReceiver
{
    private final TopicDetailImpleBaseFra fragment;

    TopicDetailRefreshReceiver(TopicDetailImpleBaseFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        fragment.onUserInfoChanged();
    }
}
