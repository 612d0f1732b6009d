/*
 * Shows a horizontal strip of filter thumbnails and sends the chosen filter to a callback that
 * renders it on the photo. The adapter is built on the first show() because each item's size comes
 * from the list's measured height. The first preset starts selected, and the thumbnails come from
 * a scaled copy of the photo that the callback provides. A click moves the single selected flag to
 * the new item and passes that filter's index to the callback.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.graphics.Bitmap;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.animation.ExViewWidget;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.pimage.FilterAdapter;
import com.valrabex.bt.bean.publish.pimage.FilterInfo;
import com.valrabex.bt.helper.PresetFactory;

/**
 * 图片编辑页滤镜面板.
 *
 */
public class PImageEditFilterWidget extends ExViewWidget implements AdapterDataObserver {

    private RecyclerView filterList;
    private FilterAdapter filterAdapter;
    //当前滤镜.
    private FilterInfo selectedFilter;
    /**
     * Must be set before the first show(). Otherwise the adapter gets a null source bitmap and
     * clicks apply nothing.
     */
    private PImageEditFilterCallback callback;

    public PImageEditFilterWidget(Activity c, View root) {
        super(c, root);
    }

    private void setupAdapter() {
        if (filterAdapter == null) {
            // The item size comes from the list height, so this must run after layout. Before
            // layout, getHeight() returns 0.
            filterAdapter = new FilterAdapter(filterList.getHeight());
            filterAdapter.setFilters(PresetFactory.createFilterInfos());
            filterAdapter.setListener(this);
            FilterInfo info = filterAdapter.getFilter(0);
            if (info != null) {
                info.setSelected(true);
                selectedFilter = info;
            }
            // The callback is asked for a square photo copy whose side equals the adapter's item
            // width.
            Bitmap bitmap = callback != null ? callback.createScaledPhoto(filterAdapter.getItemWidth()) : null;
            filterAdapter.setSourceBitmap(bitmap);
            filterList.setAdapter(filterAdapter);
        }
    }

    @Override
    public void onItemClick(int i, View view) {
        FilterInfo info = filterAdapter.getFilter(i);
        if (info != null) {
            // Only one filter carries the selected flag, so the old flag is cleared before the new
            // one is set.
            if (selectedFilter != null) {
                selectedFilter.setSelected(false);
            }
            selectedFilter = info;
            selectedFilter.setSelected(true);
            // Redraws every item so that both the old and the new selection states are shown.
            filterAdapter.notifyDataSetChanged();
            if (callback != null) {
                callback.applyFilter(info.getIndex());
            }
        }
    }

    @Override
    protected void onInitView(View root, Object... arguments) {
        filterList = (RecyclerView) root.findViewById(ViewIds.rvFilter);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        filterList.setLayoutManager(manager);
    }

    /**
     * 图片编辑页滤镜面板设置回调.
     *
     * @param callback PImageEditFilterCallback
     */
    public void setFilterCallback(PImageEditFilterCallback callback) {
        this.callback = callback;
    }

    @Override
    public void show() {
        setupAdapter();
        super.show();
    }

    @Override
    public void onDestroy() {
        if (filterAdapter != null) {
            // Runs only if show() ever built the adapter.
            filterAdapter.release();
            System.gc();
        }
    }
}
