package com.valrabex.bt.activity.launcher;

import com.rentalor.asyncimage.AsyncImageListener;

class AdvertImageListener extends AsyncImageListener
{
    final AdvertView advertView;

    AdvertImageListener(AdvertView advertView)
    {
        this.advertView = advertView;
    }

    @Override
    public void onLoadCompleted(String uri, boolean isBitmap)
    {
        super.onLoadCompleted(uri, isBitmap);
        advertView.imageLoaded = true;
    }
}
