/*
 * Builds a horizontal row of ImageViews, one per real page of an IconPagerAdapter, and follows the
 * pager through onPageSelected to mark one as selected. Icons and their margins are created only
 * in notifyDataSetChanged, so it must run again whenever the adapter or the spacing changes.
 * select relies on selectedIndex to clear the previous icon, and each rebuild resets that index to
 * -1.
 */
package com.rentalor.view.pager.indicator;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row of icons, one per page of a ViewPager whose adapter is an IconPagerAdapter; the icon of
 * the page shown is selected (the icons are selector drawables). Looping adapters are followed
 * by position modulo their real count.
 */
public class IconPageIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;

    private int spacing;

    /**
     * Index of the icon now marked selected, or -1 for none; kept so select clears only that icon.
     */
    private int selectedIndex = -1;

    public IconPageIndicator(Context context) {
        this(context, null);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
    }

    /** Sets the spacing between the icons. */
    public void a(int spacing) {
        this.spacing = spacing;
        // Margins are set only while icons are built, so the row is rebuilt to apply the new
        // spacing.
        notifyDataSetChanged();
    }

    public void setViewPager(ViewPager viewPager) {
        // Unregisters from the previous pager so it no longer moves this row's selection.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // Selection is set here directly too, so the icon changes even when there is no pager.
        select(item);
    }

    /** Rebuilds the icons from the pager's current adapter. */
    public void notifyDataSetChanged() {
        removeAllViews();
        selectedIndex = -1;
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // Any other adapter, or none, leaves the row empty and its visibility as it was.
        if (!(adapter instanceof IconPagerAdapter)) {
            return;
        }
        IconPagerAdapter iconAdapter = (IconPagerAdapter) adapter;
        setVisibility(iconAdapter.isIndicatorEnabled() ? VISIBLE : GONE);
        // Only the real count is used, so a looping adapter gets one icon per distinct page.
        int count = iconAdapter.getRealCount();
        for (int i = 0; i < count; i++) {
            ImageView icon = new ImageView(getContext());
            int iconRes = iconAdapter.getIconResId(i);
            if (iconRes != 0) {
                icon.setImageResource(iconRes);
            } else {
                icon.setImageDrawable(createDot());
            }
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Spacing goes only between icons, so the first icon gets no left margin.
            if (i > 0) {
                params.leftMargin = spacing;
            }
            addView(icon, params);
        }
        select(viewPager.getCurrentItem());
    }

    /** A white dot, grey while its page is not shown. */
    private StateListDrawable createDot() {
        // 6 dp converted to pixels with the screen density.
        int size = (int) (6 * getResources().getDisplayMetrics().density);
        StateListDrawable dot = new StateListDrawable();
        dot.addState(new int[] {android.R.attr.state_selected}, circle(Color.WHITE, size));
        // The empty state set matches every state, so it must come after the selected entry or it
        // would also match selected icons.
        dot.addState(new int[0], circle(0x80FFFFFF, size));
        return dot;
    }

    private static GradientDrawable circle(int color, int size) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        circle.setSize(size, size);
        return circle;
    }

    private void select(int item) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        // Maps a pager position onto an icon so looping adapters work: with 4 icons, position 9
        // selects icon 1.
        int index = item % count;
        // The bounds check covers an index left over from a row that has since shrunk.
        if (selectedIndex >= 0 && selectedIndex < count) {
            getChildAt(selectedIndex).setSelected(false);
        }
        getChildAt(index).setSelected(true);
        selectedIndex = index;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
