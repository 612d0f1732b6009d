/*
 * Presents header views, then an inner adapter's items, then footer views as one list. Headers and
 * footers are stored as WrapItemInfo records whose position field is their view type, from -1024
 * upward for headers and from -2048 upward for footers. onCreateViewHolder maps such a type back
 * to a stored view, and other types go to the inner adapter. Inner positions are shifted by the
 * header count, and only inner items are bound, since header and footer views are used as they
 * are.
 */
package com.valrabex.bt.view.recycle;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.rentalor.util.DebugLog;

import java.util.ArrayList;

/**
 * Adapter增加头和尾
 */
public class WrapAdapter<T extends RecyclerView.Adapter> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Raw lists holding WrapItemInfo records, cast on each read.
     */
    private ArrayList headerViews = new ArrayList<View>();
    private ArrayList footerViews = new ArrayList<View>();

    private final T innerAdapter;

    /**
     * Set by setupSpanSize for a staggered grid, making each header and footer holder span the
     * full width.
     */
    private boolean gridLayout;

    public WrapAdapter(T adapter){
        this.innerAdapter = adapter;
    }

    /**
     * Checks a view type rather than a position: with two headers, types -1024 and -1023 pass, and
     * -1022 does not.
     */
    private boolean isHeaderItem(int position) {
        return position >= (-1024) && position < (headerViews.size() - 1024);
    }

    boolean isBeforeInner(int position) {
        return position < headerViews.size();
    }

    private boolean isFooterItem(int position) {
        return position >= (-2048) && position < (footerViews.size() - 2048);
    }

    private RecyclerView.ViewHolder createWrapViewHolder(View view) {
        if(gridLayout){
            StaggeredGridLayoutManager.LayoutParams lp = new StaggeredGridLayoutManager.LayoutParams(
                    StaggeredGridLayoutManager.LayoutParams.MATCH_PARENT,
                    StaggeredGridLayoutManager.LayoutParams.WRAP_CONTENT);
            lp.setFullSpan(true);
            view.setLayoutParams(lp);
        }
        return new WrapViewHolder(this, view);
    }

    final boolean isAfterInner(int position) {
        return position >= (headerViews.size() + innerAdapter.getItemCount());
    }

    public T getInnerAdapter() {
        return innerAdapter;
    }

    final int getHeaderCount() {
        return headerViews.size();
    }

    public void setupSpanSize(RecyclerView recyclerView){
        if(recyclerView.getLayoutManager() instanceof GridLayoutManager){
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            layoutManager.setSpanSizeLookup(new WrapSpanSizeLookup(this, layoutManager));
        }
        if(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager){
            gridLayout = true;
        }
    }

    public void addHeader(View view) {
        if (view == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        final WrapItemInfo itemInfo = new WrapItemInfo(this);
        itemInfo.view = view;
        // The third header gets type -1024 + 2 = -1022, which onCreateViewHolder turns back into
        // index 2.
        itemInfo.position = (-1024) + headerViews.size();
        headerViews.add(itemInfo);
        notifyDataSetChanged();
    }

    public void addFooterAt(View view, boolean needRearrange) {
        if (view == null) {
            throw new IllegalArgumentException("the view to add must not be null!");
        }
        final WrapItemInfo itemInfo = new WrapItemInfo(this);
        itemInfo.view = view;
        itemInfo.position = (-2048) + footerViews.size();
        footerViews.add(itemInfo);

        // Renumbers all footers in reverse: with three footers, slots 0, 1 and 2 get types -2046,
        // -2047 and -2048. Since type -2046 resolves to footerViews index 2, the last added footer
        // is shown first.
        if(needRearrange){
            for(int i = 0; i < footerViews.size(); i++){
                WrapItemInfo tmpItemInfo = (WrapItemInfo) footerViews.get(i);
                tmpItemInfo.position = ((-2048) + footerViews.size() - i) - 1;
            }
        }

        notifyDataSetChanged();
    }

    public void addFooter(View view) {
        addFooterAt(view, false);
    }

    @Override
    public int getItemCount() {
        return headerViews.size() + innerAdapter.getItemCount() + footerViews.size();
    }

    @Override
    public int getItemViewType(int position) {
        // With 2 headers and 5 inner items, position 1 gives a header type, position 4 asks the
        // inner adapter about its position 2, and position 7 reads footer index 0.
        return isBeforeInner(position)
                ? ((WrapItemInfo) headerViews.get(position)).position
                : isAfterInner(position)
                ? ((WrapItemInfo) footerViews.get(position - headerViews.size() - innerAdapter.getItemCount())).position
                : innerAdapter.getItemViewType(position - headerViews.size());
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DebugLog.debug("bind view holder : " + position + " header size : " + headerViews.size() + " -- " + (headerViews.size() + innerAdapter.getItemCount()));
        // Header and footer holders are left unbound; their views keep whatever content they were
        // given.
        if (position >= headerViews.size()
                && position < (headerViews.size() + innerAdapter.getItemCount())) {
            innerAdapter.onBindViewHolder(holder, (position - headerViews.size()));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (isHeaderItem(viewType)) {
            // Math.abs turns the type back into the list index, for example -1023 + 1024 = 1.
            final int headerPosition = Math.abs(viewType + 1024);
            return createWrapViewHolder(((WrapItemInfo) headerViews.get(headerPosition)).view);
        }
        if (isFooterItem(viewType)) {
            final int footerPosition = Math.abs(viewType + 2048);
            return createWrapViewHolder(((WrapItemInfo) footerViews.get(footerPosition)).view);
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }
}
