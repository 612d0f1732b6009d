package com.valrabex.bt.activity.launcher;

class SplashPollTask implements Runnable
{
    final SplashActivity activity;

    SplashPollTask(SplashActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void run()
    {
        if (activity.isFinishing())
        {
            return;
        }
        if (activity.advertView.isAdReady())
        {
            activity.advertView.playFadeIn();
        }
        else
        {
            activity.advertView.getContentView().postDelayed(new SplashJumpTask(this), 1000);
        }
    }
}
