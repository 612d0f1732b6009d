/*
 * Forwards the action string of each broadcast it receives to the edit activity's handleTagAction.
 * The context and the intent's extras are not used.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class PImageEditReceiver extends BroadcastReceiver
{
    final PImageEditActivity activity;

    PImageEditReceiver(PImageEditActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context arg0, Intent intent)
    {
        activity.handleTagAction(intent.getAction());
    }
}
