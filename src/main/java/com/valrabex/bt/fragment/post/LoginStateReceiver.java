/*
 * Rebinds a PostListDetailFra's list when a login or logout broadcast arrives, so rows redraw
 * under the new account state. Broadcasts are ignored while the fragment is finishing.
 */
package com.valrabex.bt.fragment.post;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class LoginStateReceiver extends BroadcastReceiver
{
    final PostListDetailFra fragment;

    LoginStateReceiver(PostListDetailFra fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent)
    {
        if (!fragment.isFinishing())
        {
            fragment.getPostAdapter().notifyDataSetChanged();
        }
    }
}
