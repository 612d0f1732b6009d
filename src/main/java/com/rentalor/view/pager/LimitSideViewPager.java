/*
 * Clamps the pager's horizontal scroll in scrollTo so the last narrow page ends flush with the
 * right edge. The limit is the width of all pages plus the margins between them, less the visible
 * width. Touches reach ViewPager only while scrolling is enabled.
 */
package com.rentalor.view.pager;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * A ViewPager for pages narrower than itself (PagerAdapter.getPageWidth below 1): it never scrolls
 * past the end of the last page, so no empty space shows beside it. Scrolling can be switched off.
 */
public class LimitSideViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    public LimitSideViewPager(Context context) {
        super(context);
    }

    public LimitSideViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPageSpacing(int spacing) {
        setPageMargin(spacing);
    }

    public void setScrollEnabled(boolean scrollEnabled) {
        this.scrollEnabled = scrollEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With scrolling off this returns false without calling ViewPager, so touches go to the
        // pages and never start a swipe.
        return scrollEnabled && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return scrollEnabled && super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(Math.min(x, getMaxScrollX()), y);
    }

    /**
     * Each page takes getPageWidth times the inner width plus one margin, then the last margin is
     * dropped and the visible width subtracted. For example, three pages of 0.5 in a 1000 px pager
     * with 20 px margins give 3 × 520 − 20 − 1000 = 540. With no adapter, no pages or no measured
     * width it returns Integer.MAX_VALUE, so nothing is clamped.
     */
    private int getMaxScrollX() {
        PagerAdapter adapter = getAdapter();
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (adapter == null || adapter.getCount() == 0 || width <= 0) {
            return Integer.MAX_VALUE;
        }
        float total = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            total += adapter.getPageWidth(i) * width + getPageMargin();
        }
        return Math.max(0, (int) (total - getPageMargin()) - width);
    }
}
