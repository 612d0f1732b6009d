/*
 * Image-load hook that resizes the header's background image to a fixed 35dp height. The width
 * keeps the loaded bitmap's aspect ratio, and the default processing runs afterwards.
 */
package com.valrabex.bt.activity.community.group;

import android.graphics.Bitmap;
import android.view.ViewGroup;

import com.rentalor.asyncimage.AsyncImageListener;
import com.rentalor.util.DensityUtil;

/**
 * 自定义图片大小
 */
class CoverSizeListener extends AsyncImageListener {

    final GroupDetailHeaderView headerView;

    CoverSizeListener(GroupDetailHeaderView holderView) {
        this.headerView = holderView;
    }

    @Override
    public Bitmap processBitmap(String url, Bitmap bitmap) {
        if (bitmap != null) {
            ViewGroup.LayoutParams layoutParams = headerView.backgroundImage.getLayoutParams();
            // Height is fixed at 35dp and width scales by the same factor. For example, with 35dp
            // = 70px, a 200x100 bitmap gives 70 / 100 * 200 = 140px wide.
            layoutParams.width = (int) (DensityUtil.dpToPx(35.0F) / (float) bitmap.getHeight() * bitmap.getWidth());
            layoutParams.height = DensityUtil.dpToPx(35.0F);
            headerView.backgroundImage.setLayoutParams(layoutParams);
        }
        return super.processBitmap(url, bitmap);
    }
}
