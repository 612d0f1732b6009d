package com.rentalor.view.pager.indicator;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * A background behind a ViewPager with one picture per page: while the pager scrolls from one
 * page to the next, the next page's picture fades in over the current one.
 */
public class TabBgStripIndicator extends FrameLayout implements ViewPager.OnPageChangeListener {

    private ImageView bottomView;

    private ImageView topView;

    private int[] bgResources = new int[0];

    private int bottomPosition = -1;

    private int topPosition = -1;

    public TabBgStripIndicator(Context context) {
        super(context);
    }

    public TabBgStripIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Adds the view that shows the current page's picture; a twin on top of it shows the next. */
    public void addBgView(ImageView view, ViewGroup.LayoutParams params) {
        bottomView = view;
        addView(view, params);
        topView = new ImageView(getContext());
        topView.setScaleType(view.getScaleType());
        // The top view starts transparent, and its alpha follows the scroll offset.
        topView.setAlpha(0f);
        // The params are copied so both views share the same size and placement.
        addView(topView, new LayoutParams(params));
    }

    public void setBgResources(int[] bgResources) {
        this.bgResources = bgResources;
        // Cached positions are forgotten so the new pictures load even at the same positions.
        bottomPosition = -1;
        topPosition = -1;
        // Shows the first page's picture, whatever the pager's current page.
        onPageScrolled(0, 0f, 0);
    }

    public void setViewPager(ViewPager viewPager) {
        viewPager.addOnPageChangeListener(this);
        onPageScrolled(viewPager.getCurrentItem(), 0f, 0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Does nothing before addBgView, or for pages past the end of the array.
        if (bottomView == null || position >= bgResources.length) {
            return;
        }
        // Reloads only when the position changes, not on every scroll frame.
        if (bottomPosition != position) {
            bottomView.setImageResource(bgResources[position]);
            bottomPosition = position;
        }
        if (position + 1 < bgResources.length && positionOffset > 0) {
            if (topPosition != position + 1) {
                topView.setImageResource(bgResources[position + 1]);
                topPosition = position + 1;
            }
            // At offset 0.25 the next picture shows at quarter opacity over the current one.
            topView.setAlpha(positionOffset);
        } else {
            // On the last page, or at rest, only the bottom picture shows.
            topView.setAlpha(0f);
        }
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
