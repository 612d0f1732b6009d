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
    public void onImageLoaded(String uri, boolean isBitmap)
    {
        super.onImageLoaded(uri, isBitmap);
        advertView.imageLoaded = true;
    }
}
