/*
 * Supplies the pages of a photo pager from a list of image URLs. Each page is a clickable
 * FrameLayout holding an image of fixed size, centered in it. With two or more URLs, getCount
 * reports Integer.MAX_VALUE so the pager can scroll endlessly, and getItemView folds each pager
 * position back to a data index. getRealCount gives the base count.
 */
package com.valrabex.bt.adapter.product;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.view.pager.indicator.IconPagerAdapter;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;

public class BrandProductDetailPhotoAdapter extends ExPagerAdapter<String> implements IconPagerAdapter
{
    private int itemWidth;
    private int itemHeight;

    public BrandProductDetailPhotoAdapter(int itemWidth, int itemHeight)
    {
        this.itemWidth = itemWidth;
        this.itemHeight = itemHeight;
    }

    @Override
    public int getIconResId(int realPos)
    {
        return DrawableIds.pager_indicator;
    }

    @Override
    protected View getItemView(ViewGroup container, int position)
    {
        // Folds the pager position onto the data: with 3 URLs, position 7 maps to 7 % 3 = 1. The
        // same index goes to the click listener, so clicks report the data index, not the pager
        // position.
        int realPosition = position % super.getCount();
        String url = getItem(realPosition);
        AsyncImageView imageView = new AsyncImageView(container.getContext());
        imageView.setId(ViewIds.photo);

        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        FrameLayout frameLayout = new FrameLayout(container.getContext());
        frameLayout.setOnClickListener(new PhotoClickListener(this, realPosition));
        frameLayout.addView(imageView, LayoutParamsUtil.frameParamsWithGravity(itemWidth, itemHeight, Gravity.CENTER));
        imageView.loadImage(url);

        return frameLayout;
    }

    @Override
    public int getRealCount()
    {
        return super.getCount();
    }

    @Override
    public boolean isInfinite()
    {
        return true;
    }

    @Override
    public int getCount()
    {
        // A single photo gives count 1, so there is no looping; an empty list gives 0.
        return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
    }

}
