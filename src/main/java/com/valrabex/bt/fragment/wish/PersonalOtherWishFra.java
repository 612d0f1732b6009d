/*
 * Shows one user's wish folders in a single non-paged list. Each folder opens either a
 * similar-wish screen or a wish-detail screen. The raw-typed base class gets its rows from toList,
 * which casts the FolderList response asked for in createRequest and returns its box list.
 * initData turns off load-more, so only the requested page is shown. Clicks arrive through
 * FolderActionListener, and only onItemClick acts.
 */
package com.valrabex.bt.fragment.wish;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.wish.PersonalSimilarWishAct;
import com.valrabex.bt.activity.wish.PersonalWishDetailAct;
import com.valrabex.bt.adapter.grid.FolderActionListener;
import com.valrabex.bt.adapter.grid.FolderAdapter;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.pesonal.Folder;
import com.valrabex.bt.bean.pesonal.FolderList;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * 某个人的心愿单列表(或者搭配单列表).
 */
public class PersonalOtherWishFra extends BtHttpFrameXlvFragment implements FolderActionListener {

    /** 创建一个心愿单列表fra。 */
    public static PersonalOtherWishFra newInstance(Context context, String userId) {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        return (PersonalOtherWishFra)Fragment.instantiate(context, PersonalOtherWishFra.class.getName(), bundle);
    }

    // 心愿单适配器.
    private FolderAdapter      wishAdapter;

    // userId
    private String userId;

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        refresh();
    }

    @Override public void onDestroy() {
        super.onDestroy();
    }

    /**
     * toList calls this after the cast; it hands the response's box list to the base class as the
     * rows.
     */
    protected List<?> getBoxList(FolderList response) {
        return response.getBoxlist();
    }

    @Override
    public void onItemClick(Folder folder, View targetView) {
        trackEvent("click_CommodityTag");
        // Folders flagged as similar open the similar-wish screen, and all others open the detail
        // screen. Both receive the folder and the owner's userId.
        if (folder.is_similar()) {
            PersonalSimilarWishAct.start(getActivity(), folder, userId);
        } else {
            PersonalWishDetailAct.start(getActivity(), folder, userId);
        }
    }

    @Override
    public void onItemLongClick(Folder folder, View targetView) {
    }

    @Override
    public void onItemCheck(Folder folder, View targetView) {
    }

    @Override
    protected List toList(Object response) {
        // The cast holds because createRequest asks for the response to be parsed as FolderList;
        // any other type would throw ClassCastException here.
        return getBoxList((FolderList)response);
    }

    @Override
    protected void initViews() {
        userId = getString2("userId");
        wishAdapter = new FolderAdapter(false);
        wishAdapter.setListener(this);
    }

    @Override
    protected CacheEntry createRequest(int pageIndex, int pageSize) {
        return new CacheEntry(UserApi.getBoxListByUser(pageIndex, pageSize, userId), FolderList.class);
    }

    @Override
    protected void initListeners() {
        addTitleText("Ta收藏的单品");
    }

    @Override
    protected void initData() {
        onProgress(1000);
        // With load-more off, scrolling to the end does not request further pages.
        setLoadMore(false);

        // 添加Footer.
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(10)));
        getListView().setAdapter(wishAdapter);
    }
}
