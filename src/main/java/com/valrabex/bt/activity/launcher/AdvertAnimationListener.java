package com.valrabex.bt.activity.launcher;

import android.view.animation.Animation;

import com.rentalor.anim.AnimationListenerAdapter;
import com.rentalor.util.ViewUtil;

class AdvertAnimationListener extends AnimationListenerAdapter
{
    final AdvertView advertView;

    AdvertAnimationListener(AdvertView advertView)
    {
        this.advertView = advertView;
    }

    @Override
    public void onAnimationEnd(Animation animation)
    {
        advertView.scheduleCountdown((int) (advertView.getAdDurationMs() - 1000));
    }

    @Override
    public void onAnimationStart(Animation animation)
    {
        if (advertView.isSkippable())
        {
            advertView.updateSkipText(advertView.getAdDurationMs());
        }
        else
        {
            ViewUtil.invisibleView(advertView.skipText);
        }
        ViewUtil.showView(advertView.getContentView());
    }
}
