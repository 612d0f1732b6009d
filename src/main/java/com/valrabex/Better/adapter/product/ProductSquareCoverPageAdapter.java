/*
 * Pager adapter that turns each Picture into a center-cropped image view loaded at imageSize by
 * imageSize pixels, with a gray placeholder color while loading. Every page gets its own click
 * listener bound to this adapter and its position. Paging is finite, so the real count is just the
 * item count, and every indicator dot uses the same round white drawable.
 */
package com.valrabex.Better.adapter.product;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.view.pager.indicator.IconPagerAdapter;
import com.valrabex.Better.R;
import com.valrabex.Better.bean.common.Picture;

public class ProductSquareCoverPageAdapter extends ExPagerAdapter<Picture> implements IconPagerAdapter {

    private int imageSize;

    public ProductSquareCoverPageAdapter(int imageSize) {
        this.imageSize = imageSize;
    }

    @Override
    protected View getItemView(ViewGroup container, final int position) {
        final Picture picture = getItem(position);
        AsyncImageView aiv = new AsyncImageView(container.getContext());
        aiv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        aiv.loadImage(picture.getUrl(), imageSize, imageSize, R.color.bg_cover_def_gray);
        aiv.setOnClickListener(new ProductSquareCoverClickListener(this, position));
        return aiv;
    }

    @Override
    public int getRealCount() {
        return super.getCount();
    }

    @Override
    public boolean isInfinite() {
        return false;
    }

    @Override
    public int getIconResId(int position) {
        return R.drawable.selector_cm_indicator_round_white;
    }
}
