/*
 * Abstract holder for a grid of up to four banners. initConvertView sizes all four frames to one
 * shared width and height computed from screenWidth. bindBanners fills each slot from the list by
 * index and tags the frame with its Banner, so a click can recover it. Subclasses react to clicks
 * by overriding onBannerClick.
 */
package com.valrabex.bt.adapter.topic.banner;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.config.Dimens;

import java.util.List;

public abstract class GridBannerHolder extends ExViewHolderBase implements View.OnClickListener, Dimens {

    private AsyncImageView image1;
    private AsyncImageView image2;
    private AsyncImageView image3;
    private AsyncImageView image4;
    private FrameLayout frame1;
    private FrameLayout frame2;
    private FrameLayout frame3;
    private FrameLayout frame4;
    private int itemWidth;
    private int itemHeight;
    private LinearLayout container;

    @Override
    public int getLayoutId() {
        return LayoutIds.item_banner_grid;
    }

    @Override
    public void initConvertView(View view) {
        //每项宽度：(屏宽-38dp)/2
        itemWidth = (screenWidth - DensityUtil.dpToPx(38.0F)) / 2;
        // Example: a screenWidth of 1080 at density 3 makes 38dp equal 114px, so the width is
        // (1080 - 114) / 2 = 483 and the height is 483 * 0.51497006 = 248.7, truncated to 248.
        itemHeight = (int) (itemWidth * 0.51497006F);

        container = (LinearLayout) view.findViewById(ViewIds.ll_banner_container);

        frame1 = (FrameLayout) view.findViewById(ViewIds.fl_banner1);
        frame1.setOnClickListener(this);
        ViewGroup.LayoutParams fl1LayoutParams = frame1.getLayoutParams();
        fl1LayoutParams.width = itemWidth;
        fl1LayoutParams.height = itemHeight;
        image1 = (AsyncImageView) view.findViewById(ViewIds.aiv_banner1);

        frame2 = (FrameLayout) view.findViewById(ViewIds.fl_banner2);
        frame2.setOnClickListener(this);
        ViewGroup.LayoutParams fl2LayoutParams = frame2.getLayoutParams();
        fl2LayoutParams.width = itemWidth;
        fl2LayoutParams.height = itemHeight;
        image2 = (AsyncImageView) view.findViewById(ViewIds.aiv_banner2);

        frame3 = (FrameLayout) view.findViewById(ViewIds.fl_banner3);
        frame3.setOnClickListener(this);
        ViewGroup.LayoutParams fl3LayoutParams = frame3.getLayoutParams();
        fl3LayoutParams.width = itemWidth;
        fl3LayoutParams.height = itemHeight;
        image3 = (AsyncImageView) view.findViewById(ViewIds.aiv_banner3);

        frame4 = (FrameLayout) view.findViewById(ViewIds.fl_banner4);
        frame4.setOnClickListener(this);
        ViewGroup.LayoutParams fl4LayoutParams = frame4.getLayoutParams();
        fl4LayoutParams.width = itemWidth;
        fl4LayoutParams.height = itemHeight;
        image4 = (AsyncImageView) view.findViewById(ViewIds.aiv_banner4);
    }

    /**
     * Empty by default, so clicks do nothing unless a subclass overrides this method.
     */
    protected void onBannerClick(Banner banner) {

    }

    public void bindBanners(List<Banner> banners) {
        // Banners past index 3 are ignored, and a missing index leaves that slot empty.
        bindItem(frame1, image1, CollectionUtil.getItem(banners, 0));
        bindItem(frame2, image2, CollectionUtil.getItem(banners, 1));
        bindItem(frame3, image3, CollectionUtil.getItem(banners, 2));
        bindItem(frame4, image4, CollectionUtil.getItem(banners, 3));

        // Example: two banners fill slots 1 and 2, leave slots 3 and 4 empty and hide the
        // container; a third banner makes it show.
        if (CollectionUtil.size(banners) > 2) {
            ViewUtil.showView(container);
        } else {
            ViewUtil.goneView(container);
        }
    }

    @Override
    public void onClick(View v) {
        // Empty slots carry a null tag, which fails instanceof, so their clicks are ignored.
        if (v.getTag() instanceof Banner) {
            onBannerClick((Banner) v.getTag());
        }
    }

    private void bindItem(FrameLayout fl, AsyncImageView banner1Image, Banner banner) {
        // Invisible rather than gone keeps an empty slot's space, so the other slots hold their
        // positions; clearing the tag drops a banner left over from an earlier binding of this
        // holder.
        if (banner == null) {
            fl.setTag(null);
            banner1Image.clearImage(true);
            ViewUtil.invisibleView(banner1Image);
        } else {
            fl.setTag(banner);
            // The thumbnail is requested at the slot's computed pixel size.
            banner1Image.loadThumbnail(banner != null ? banner.getPhoto() : null, itemWidth, itemHeight);
            ViewUtil.showView(banner1Image);
        }
    }
}
