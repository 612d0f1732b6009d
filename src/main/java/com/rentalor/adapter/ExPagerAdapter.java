package com.rentalor.adapter;

import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager adapter over a list of items, one page view per item from {@link #getItemView(ViewGroup, int)}.
 * When {@link #isInfinite()} the pager positions run past the data and are mapped back onto it
 * (subclasses that loop return a larger {@link #getCount()}); with the view cache on, a page's view
 * is kept when the page is destroyed and shown again when the page comes back.
 */
public abstract class ExPagerAdapter<T> extends PagerAdapter {

    private List<T> data = new ArrayList<T>();
    private AdapterDataObserver listener;
    private boolean loopEnabled;
    private boolean viewCacheEnabled;
    private final SparseArray<View> viewCache = new SparseArray<View>();

    /**
     * Makes the view of the page at position (already mapped onto the data when looping).
     */
    protected abstract View getItemView(ViewGroup container, int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // When looping, pager positions wrap onto the data. With 5 items, pager position 12 maps
        // to item 2.
        int realPosition = toRealPosition(position);
        // The cache is keyed by real position, so pager positions that map to the same item share
        // one view.
        View view = viewCacheEnabled ? viewCache.get(realPosition) : null;
        if (view == null) {
            view = getItemView(container, realPosition);
            if (viewCacheEnabled) {
                viewCache.put(realPosition, view);
            }
        }
        // A cached view can still sit in a container, and a view can have only one parent. It is
        // removed first, or addView throws IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // This only removes the view from the container; a cached view stays in viewCache.
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Cached page views are dropped, so every page is rebuilt from the new data.
     */
    @Override
    public void notifyDataSetChanged() {
        // The cache is cleared before super, so the pages rebuilt next read the new data.
        viewCache.clear();
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Every page counts as changed, so notifyDataSetChanged destroys and rebuilds all pages.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        // Equal to the data size; subclasses that loop return a larger count.
        return data.size();
    }

    /**
     * The number of items, whatever the pager count is while looping.
     */
    public int getRealCount() {
        return data.size();
    }

    public boolean isInfinite() {
        return loopEnabled;
    }

    public void setLoopEnabled(boolean loopEnabled) {
        this.loopEnabled = loopEnabled;
    }

    public void setViewCacheEnabled(boolean viewCacheEnabled) {
        this.viewCacheEnabled = viewCacheEnabled;
        if (!viewCacheEnabled) {
            viewCache.clear();
        }
    }

    private int toRealPosition(int position) {
        int realCount = getRealCount();
        // With looping off or no items, the position is returned unchanged, which also avoids a
        // modulo by zero.
        return isInfinite() && realCount > 0 ? position % realCount : position;
    }

    public T getItem(int position) {
        // Takes a real position, not a pager position.
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public boolean isEmpty() {
        return data.isEmpty();
    }

    public void setData(List<T> list) {
        data = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public void setOnItemClickListener(AdapterDataObserver listener) {
        this.listener = listener;
    }

    /**
     * A page reports a click on the item at position; it goes to the listener, if one is set.
     */
    public void onItemViewClick(int position, View view) {
        if (listener != null) {
            listener.onItemClick(position, view);
        }
    }
}
