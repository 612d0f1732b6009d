/*
 * RecyclerView that wraps any plain adapter in a WrapAdapter so header and footer views can sit
 * around its items. Views added before an adapter exists are queued here and handed to the wrapper
 * inside setAdapter; after that, additions go straight to the wrapper. On each setAdapter, one
 * WrapDataObserver is moved from the old inner adapter to the new one, keeping the wrapper's
 * notifications in step with the inner data.
 */
package com.valrabex.bt.view.recycle;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

/**
 * 支持 header和footer的RecyclerView
 */
public class WrapRecyclerView extends RecyclerView {

    //添加的头view,如果未设置adapter待添加
    private ArrayList<View> headerViews = new ArrayList<View>();
    //添加的尾view,如果未设置adapter待添加
    private ArrayList<View> footerViews = new ArrayList<View>();

    WrapAdapter wrapAdapter;
    private boolean gridLayout;

    /**
     * Reused across adapters; setAdapter unregisters it from the old inner adapter before
     * registering it on the new one.
     */
    private final AdapterDataObserver dataObserver = new WrapDataObserver(this);

    public WrapRecyclerView(Context context) {
        super(context);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WrapRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public WrapAdapter getWrapAdapter() {
        return wrapAdapter;
    }

    /**
     * Add a fixed view to appear at the top of the item list.
     *
     * @param view The view to add.
     */
    public void addHeaderView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        if (this.wrapAdapter == null) {
            this.headerViews.add(view);
            return;
        }
        wrapAdapter.addHeader(view);
    }

    /**
     * Returns the adapter that holds the data, as opposed to getAdapter, which returns the
     * wrapper.
     */
    public RecyclerView.Adapter getRealAdapter() {
        if (wrapAdapter == null) {
            throw new IllegalStateException("You must set a adapter before!");
        }
        return wrapAdapter.getInnerAdapter();
    }

    /**
     * Add a fixed view to appear at the bottom of the item list.
     *
     * @param view The view to add.
     */
    public void addFooterView(View view) {
        if (view == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        if (this.wrapAdapter == null) {
            this.footerViews.add(view);
            return;
        }
        wrapAdapter.addFooter(view);
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        return getWrapAdapter();
    }

    @Override
    public void setAdapter(RecyclerView.Adapter adapter) {
        if (wrapAdapter != null && wrapAdapter.getInnerAdapter() != null) {
            wrapAdapter.getInnerAdapter().unregisterAdapterDataObserver(dataObserver);
        }
        if (adapter == null) {
            wrapAdapter = null;
            super.setAdapter(null);
            return;
        }
        // An adapter that is already a wrapper is used as given, and the queued header and footer
        // views stay queued.
        if (adapter instanceof WrapAdapter) {
            wrapAdapter = (WrapAdapter) adapter;
            super.setAdapter(adapter);
        } else {
            wrapAdapter = new WrapAdapter(adapter);

            for (View view : headerViews) {
                wrapAdapter.addHeader(view);
            }
            if (headerViews.size() > 0) {
                headerViews.clear();
            }

            for (View view : footerViews) {
                wrapAdapter.addFooter(view);
            }
            if (footerViews.size() > 0) {
                footerViews.clear();
            }

            super.setAdapter(wrapAdapter);
        }

        // gridLayout is only set by setLayoutManager, so full-width headers need the layout
        // manager set before the adapter.
        if(gridLayout){
            wrapAdapter.setupSpanSize(this);
        }

        // Changes in the inner adapter are forwarded to the wrapper.
        getRealAdapter().registerAdapterDataObserver(dataObserver);

        // Forces an initial full refresh of the wrapper once the observer is in place.
        dataObserver.onChanged();
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        // A grid of either kind is only recorded here; the wrapper's setupSpanSize later checks
        // the manager type to make headers full-span.
        if(layout instanceof GridLayoutManager ||
                layout instanceof StaggeredGridLayoutManager){
            gridLayout = true;
        }
    }

    /**
     * Passes the adapter to RecyclerView directly: it is not wrapped, queued views are not added,
     * and no observer is registered.
     */
    @Override
    public void swapAdapter(Adapter adapter, boolean removeAndRecycle) {
        super.swapAdapter(adapter, removeAndRecycle);
    }
}
