/*
 * Shows a horizontal strip of sticker packages and reports the tapped package to a listener. The
 * list always starts with the preset packages, followed by the packages saved in preferences or
 * newly fetched. The adapter is built on the first show() because its item size comes from the
 * list height. updateStickerPackages saves the new list to preferences and refreshes the adapter
 * if it already exists.
 */
package com.valrabex.bt.activity.publish.pimage;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.CollectionUtil;
import com.rentalor.animation.ExViewWidget;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.pimage.StickerAdapter;
import com.valrabex.bt.bean.publish.pimage.StickerPackage;
import com.valrabex.bt.helper.PresetFactory;
import com.valrabex.bt.prefs.PImagePrefs;

import java.util.ArrayList;
import java.util.Collection;

/**
 * 发布图片页照片预览面板贴纸面板.
 *
 */
public class PImageEditStickerWidget extends ExViewWidget implements AdapterDataObserver {

    private RecyclerView stickerList;
    private StickerAdapter stickerAdapter;
    private PImageEditStickerPackageListener callback;

    public PImageEditStickerWidget(Activity activity, View root) {
        super(activity, root);
    }

    /**
     * 追加上默认贴纸包数据.
     *
     * @param stickerPackages 贴纸列表
     * @return ArrayList with default sticker packages
     */
    private ArrayList<StickerPackage> withDefaultPackages(ArrayList<StickerPackage> stickerPackages) {
        // A new list is built on each call, with the presets first, so presets are never
        // duplicated. A null or empty input returns only the presets.
        ArrayList<StickerPackage> packages = PresetFactory.createStickerPackages(getActivity().getString(StringRes.defaultStickerPackage));
        if (!CollectionUtil.isEmpty((Collection) stickerPackages)) {
            packages.addAll(stickerPackages);
        }
        return packages;
    }

    private void setupAdapter() {
        if (stickerAdapter == null) {
            // Uses the measured height, so show() must be called after layout. Before layout the
            // height is 0.
            stickerAdapter = new StickerAdapter(stickerList.getHeight());
            // Starts from the packages last saved by updateStickerPackages.
            stickerAdapter.setPackages(withDefaultPackages(new PImagePrefs(BtApp.getInstance()).getStickerPackages()));
            stickerAdapter.setListener(this);
            stickerList.setAdapter(stickerAdapter);
        }
    }

    @Override
    public void onItemClick(int i, View view) {
        // Taps are ignored until setCallback has been called, and also when the index has no
        // package.
        if (callback != null) {
            StickerPackage stickerPackage = stickerAdapter.getPackage(i);
            if (stickerPackage != null) {
                callback.onStickerPackageSelected(stickerPackage);
            }
        }
    }

    @Override
    protected void onInitView(View root, Object... arguments) {
        stickerList = (RecyclerView) root.findViewById(ViewIds.rvSticker);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        stickerList.setLayoutManager(manager);
    }

    /**
     * 设置StickerPackageListener回调.
     */
    public void setCallback(PImageEditStickerPackageListener callback) {
        this.callback = callback;
    }

    public void updateStickerPackages(ArrayList<StickerPackage> stickerPackages) {
        // Saved even before the adapter exists, so setupAdapter reads the list on the first show.
        new PImagePrefs(BtApp.getInstance()).setStickerPackages(stickerPackages);
        if (stickerAdapter != null) {
            stickerAdapter.setPackages(withDefaultPackages(stickerPackages));
            stickerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void show() {
        setupAdapter();
        super.show();
    }
}
