/*
 * Closes the picker screen when any broadcast it is registered for arrives. It skips finish when
 * the activity is already finishing, so a repeated broadcast does not call finish again.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * 关闭界面广播响应器
 */
class PImagePickerFinishReceiver extends BroadcastReceiver
{
    final PImagePickerActivity activity;

    PImagePickerFinishReceiver(PImagePickerActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context arg0, Intent arg1)
    {
        if (!activity.isFinishing())
        {
            activity.finish();
        }
    }
}
