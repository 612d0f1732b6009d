/*
 * Image-load hook for the subject header that replaces each loaded bitmap with a copy blurred by
 * ImageUtils.blurBitmap at 20.0F. A null bitmap stays null.
 */
package com.valrabex.bt.activity.community.subject;

import android.graphics.Bitmap;

import com.rentalor.asyncimage.AsyncImageListener;
import com.valrabex.bt.helper.ImageUtils;

class BlurBitmapProcessor extends AsyncImageListener {

    final SubjectHeaderView headerView;

    BlurBitmapProcessor(SubjectHeaderView headerView) {
        this.headerView = headerView;
    }

    @Override
    public Bitmap processBitmap(String url, Bitmap result) {
        return null != result ? ImageUtils.blurBitmap(headerView.getActivity(), result, 20.0F) : null;
    }
}
