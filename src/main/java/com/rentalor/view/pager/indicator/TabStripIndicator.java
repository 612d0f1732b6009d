/*
 * Keeps a LinearLayout of tab TextViews inside the scroll view, rebuilt by notifyDataSetChanged
 * from the pager adapter's titles. The pager's scroll callbacks set currentPosition and
 * currentOffset, which onDraw uses to slide the underline between two tabs. The same callbacks
 * scroll the strip to keep the active tab centred, and onPageSelected marks the selected tab. Each
 * callback is then passed to the single listener from setOnPageChangeListener. Styling setters
 * store their value for tabs built later and apply it to existing ones.
 */
package com.rentalor.view.pager.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrolling strip of tabs, one per page title of a ViewPager, with a line under the selected tab
 * that follows the pager's scrolling. A tap on a tab shows its page; page changes are passed on to
 * the listener set with setOnPageChangeListener.
 */
public class TabStripIndicator extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds only tab views, so a child's index equals its page position.
     */
    private final LinearLayout tabsContainer;

    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private ViewPager viewPager;

    private ViewPager.OnPageChangeListener pageChangeListener;

    private boolean expandTabs;

    private boolean selectedTabBold;

    private int tabTextColor = Color.DKGRAY;

    private Typeface typeface;

    /**
     * Page at the left of the pager's current scroll; with currentOffset, which runs from 0 to 1
     * towards the next page, it places the underline.
     */
    private int currentPosition;

    private float currentOffset;

    /**
     * Tab last marked selected, reused when the bold or typeface settings change.
     */
    private int selectedPosition;

    public TabStripIndicator(Context context) {
        this(context, null);
    }

    public TabStripIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Fill viewport lets the container stretch to the full width, which weighted expanded tabs
        // need.
        setFillViewport(true);
        setHorizontalScrollBarEnabled(false);
        // ViewGroups skip onDraw by default, and the underline is drawn there.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorPaint.setColor(0xFFEC5252);
    }

    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    /** Rebuilds the tabs from the pager's adapter. */
    public void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View tab = createTab(i, adapter.getPageTitle(i));
            // Copied into a final local so each click listener keeps its own page.
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    viewPager.setCurrentItem(position);
                }
            });
            // Expanded tabs get width 0 and weight 1, so they share the strip width equally;
            // otherwise each tab is as wide as its text.
            LinearLayout.LayoutParams params = expandTabs
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            tabsContainer.addView(tab, params);
        }
        // Resets the underline to the pager's current page with no offset.
        currentPosition = viewPager.getCurrentItem();
        currentOffset = 0;
        updateSelection(currentPosition);
    }

    /** Makes the view of one tab; subclasses may add to it. */
    protected TextView createTab(int position, CharSequence title) {
        TextView tab = new TextView(getContext());
        tab.setText(title);
        tab.setGravity(Gravity.CENTER);
        tab.setSingleLine();
        tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        tab.setPadding(padding, 0, padding, 0);
        tab.setTextColor(tabTextColor);
        if (typeface != null) {
            tab.setTypeface(typeface);
        }
        return tab;
    }

    protected TextView getTab(int position) {
        return (TextView) tabsContainer.getChildAt(position);
    }

    protected int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public void setCurrentItem(int item) {
        if (viewPager != null) {
            viewPager.setCurrentItem(item);
        }
        // Set here too, so the underline moves at once even if the pager sends no scroll callback.
        currentPosition = item;
        currentOffset = 0;
        updateSelection(item);
        invalidate();
    }

    public void setExpandTabs(boolean expandTabs) {
        this.expandTabs = expandTabs;
        notifyDataSetChanged();
    }

    public void setSelectedTabBold(boolean selectedTabBold) {
        this.selectedTabBold = selectedTabBold;
        updateSelection(selectedPosition);
    }

    public void setIndicatorColor(int color) {
        indicatorPaint.setColor(color);
        invalidate();
    }

    public void setTabTextColor(int color) {
        tabTextColor = color;
        for (int i = 0; i < getTabCount(); i++) {
            getTab(i).setTextColor(color);
        }
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
        for (int i = 0; i < getTabCount(); i++) {
            getTab(i).setTypeface(typeface);
        }
        updateSelection(selectedPosition);
    }

    private void updateSelection(int position) {
        selectedPosition = position;
        for (int i = 0; i < getTabCount(); i++) {
            TextView tab = getTab(i);
            boolean selected = i == position;
            tab.setSelected(selected);
            if (selectedTabBold) {
                // With bold on, each tab's style is reset to bold or normal while keeping the
                // current typeface.
                tab.setTypeface(typeface, selected ? Typeface.BOLD : Typeface.NORMAL);
            }
        }
    }

    protected ViewPager getViewPager() {
        return viewPager;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Skips drawing when no tab exists for the position, as before any tabs are built.
        if (getTabCount() == 0 || currentPosition >= getTabCount()) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentPosition);
        float left = tab.getLeft();
        float right = tab.getRight();
        // Both edges move towards the next tab. From a tab spanning 0 to 100 towards one spanning
        // 100 to 250 at offset 0.4, the line spans 40 to 160.
        if (currentOffset > 0 && currentPosition < getTabCount() - 1) {
            View next = tabsContainer.getChildAt(currentPosition + 1);
            left += (next.getLeft() - left) * currentOffset;
            right += (next.getRight() - right) * currentOffset;
        }
        // The line is 2 dp tall, along the bottom edge.
        float height = 2 * getResources().getDisplayMetrics().density;
        canvas.drawRect(left, getHeight() - height, right, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPosition = position;
        currentOffset = positionOffset;
        if (position < getTabCount()) {
            View tab = tabsContainer.getChildAt(position);
            // Centres the point that has moved across the tab: a 100 px tab at 300 with offset 0.5
            // in a 400 px strip gives 300 + 50 − 150 = 200.
            smoothScrollTo(tab.getLeft() + (int) (tab.getWidth() * positionOffset) - (getWidth() - tab.getWidth()) / 2, 0);
        }
        invalidate();
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        updateSelection(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
