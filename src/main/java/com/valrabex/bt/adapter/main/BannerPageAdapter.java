/*
 * Supplies banner pages to a view pager that loops endlessly once there are two or more banners:
 * getCount then reports Integer.MAX_VALUE, getItemView folds the pager position onto the data with
 * a modulo, and getRealCount keeps the true banner count. Each page is a FrameLayout around a
 * fixed-size AsyncImageView whose click reports the data position.
 */
package com.valrabex.bt.adapter.main;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.ExPagerAdapter;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.view.pager.indicator.IconPagerAdapter;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.theme.ThemeHelper;

public class BannerPageAdapter extends ExPagerAdapter<Banner> implements IconPagerAdapter{

    /**
     * Pixel size applied to each banner image, fixed at construction.
     */
    private int itemHeight;
    private int itemWidth;

    public BannerPageAdapter(int width, int height) {
        super();
        itemWidth = width;
        itemHeight = height;
    }

    @Override
    public int getIconResId(int position) {
        // Every page gets the same indicator.
        return DrawableIds.icBannerIndicator;
    }

    @Override
    protected View getItemView(ViewGroup container, int position) {
        // the pager count is virtually endless, map back to the real data position
        position = position % super.getCount();
        Banner banner = getItem(position);
        // An absent banner becomes an empty bean so getPhoto below never runs on null.
        if(banner == null){
            banner = new Banner();
        }

        AsyncImageView imageView = new AsyncImageView(container.getContext());
        imageView.setId(ViewIds.aivImage);
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
        final FrameLayout frameLayout = new FrameLayout(container.getContext());
        final int dataPosition = position;
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BannerPageAdapter.this.onItemViewClick(dataPosition, frameLayout);
            }
        });
        frameLayout.addView(imageView, LayoutParamsUtil.frameParams(itemWidth, itemHeight));

        imageView.loadImage(banner.getPhoto(), ThemeHelper.resolveAttrResourceId(frameLayout.getContext().getTheme(), AttrIds.bannerDefaultImage));

        return frameLayout;
    }

    @Override
    public int getRealCount() {
        return super.getCount();
    }

    @Override
    public boolean isInfinite() {
        return true;
    }

    @Override
    public int getCount() {
        // With 0 or 1 banners the real count is returned, so a lone banner does not loop.
        return super.getCount() < 2 ? super.getCount() : Integer.MAX_VALUE;
    }
}
