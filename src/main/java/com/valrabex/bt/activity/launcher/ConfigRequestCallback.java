package com.valrabex.bt.activity.launcher;

import com.valrabex.bt.BtApp;
import com.valrabex.lib.http.BaseRequestCallback;

class ConfigRequestCallback extends BaseRequestCallback<String>
{
    final SplashActivity activity;

    ConfigRequestCallback(SplashActivity activity, Class cls)
    {
        super(cls);
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(int status, String message)
    {
        if (status == -11)
        {
            BtApp.handleSessionInvalid();
        }
    }

    @Override
    public void onTaskResult(String s)
    {
        BtApp.getUserManager().setDeviceInfoSent(true);
    }
}
