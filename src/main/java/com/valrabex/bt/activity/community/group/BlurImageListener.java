/*
 * Image-load hook for the header's cover image. Each loaded bitmap is replaced by a copy that the
 * header view blurs at radius 20, and a null bitmap stays null.
 */
package com.valrabex.bt.activity.community.group;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.AsyncImageListener;

/**
 * 模糊处理
 */
class BlurImageListener extends AsyncImageListener {

    final GroupDetailHeaderView headerView;

    BlurImageListener(GroupDetailHeaderView holderView) {
        this.headerView = holderView;
    }

    @Override
    public Bitmap processBitmap(String url, Bitmap bitmap) {
        Bitmap bitmap1 = null;
        if (bitmap != null) {
            bitmap1 = headerView.blurBitmap(bitmap, 20.0F);
        }
        return bitmap1;
    }
}
