package com.valrabex.bt.activity.launcher;

import android.os.Handler;
import android.os.Message;

class CountdownHandler extends Handler
{
    final AdvertView advertView;

    CountdownHandler(final AdvertView advertView)
    {
        this.advertView = advertView;
    }

    @Override
    public void handleMessage(Message msg)
    {
        if (msg.arg1 < 0)
        {
            msg.arg1 = 0;
        }
        advertView.updateSkipText(msg.arg1);
        if (msg.arg1 == 0)
        {
            if (advertView.listener != null)
            {
                advertView.listener.proceedToMain();
            }
        }
        else
        {
            advertView.scheduleCountdown(msg.arg1 - 1000);
        }
    }
}
