package com.valrabex.bt.activity.launcher;

import com.valrabex.bt.bean.launcher.Advert;
import com.valrabex.lib.http.BaseRequestCallback;

class AdvertRequestCallback extends BaseRequestCallback<Advert>
{
    final SplashActivity activity;

    AdvertRequestCallback(SplashActivity activity, Class vClass)
    {
        super(vClass);
        this.activity = activity;
    }

    @Override
    public void onTaskFailed(int status, String message)
    {

    }

    @Override
    public void onTaskResult(Advert advert)
    {
        if (advert != null)
        {
            activity.advertView.showAdvert(advert);
        }
    }
}
