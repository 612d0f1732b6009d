package com.valrabex.bt.activity.launcher;

class SplashJumpTask implements Runnable
{
    final SplashPollTask pollTask;

    SplashJumpTask(final SplashPollTask pollTask)
    {
        this.pollTask = pollTask;
    }

    @Override
    public void run()
    {
        if (pollTask.activity.isFinishing())
        {
            return;
        }
        pollTask.activity.mainJumper.run();
    }
}
