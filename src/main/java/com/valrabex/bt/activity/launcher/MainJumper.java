package com.valrabex.bt.activity.launcher;

import com.valrabex.bt.activity.main.frame.MainAct;

class MainJumper implements Runnable
{
    final SplashActivity activity;

    MainJumper(SplashActivity activity)
    {
        this.activity = activity;
    }

    public void jump(String url)
    {
        if (activity.isFinishing())
        {
            return;
        }
        MainAct.launch(activity, url);
        activity.finish();
    }

    @Override
    public void run()
    {
        jump("");
    }
}
