package com.rentalor.adapter;

import android.content.Context;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.app.FragmentManager;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A {@link FragmentPagerAdapter} with a list of items (one per page, read with {@link #getDataItem(int)}) and the
 * Context that subclasses make their fragments with. With the cache on, pages that leave the pager
 * keep their fragments.
 */
public abstract class ExFragmentPagerAdapter<T> extends FragmentPagerAdapter {

    private final Context context;
    private List<T> data = new ArrayList<T>();
    private boolean cacheEnabled;

    public ExFragmentPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        // The context is kept for subclasses to build their fragments with; the adapter itself
        // does not use it.
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public String getLogTag() {
        return getClass().getSimpleName();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    public T getDataItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    public void setData(List<T> list) {
        // A copy of the list, or an empty list for null. Callers notify the pager.
        data = list == null ? new ArrayList<T>() : new ArrayList<T>(list);
    }

    public void setCacheEnabled(boolean cacheEnabled) {
        this.cacheEnabled = cacheEnabled;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (!cacheEnabled) {
            // FragmentPagerAdapter.destroyItem detaches the fragment. Skipping it with the cache
            // on keeps the fragment attached, with its view.
            super.destroyItem(container, position, object);
        }
    }
}
