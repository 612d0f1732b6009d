/*
 * Shows a grid of liked posts, chosen by the "isSelf" argument: either the current user's own or
 * those of the user in the "userId" argument. Pages are requested through createRequest and mapped
 * to posts by toList. From onActivityCreated to onDestroy the fragment is registered with
 * PostCollectManager, so collect changes update the grid, but only for the user's own list.
 */
package com.valrabex.bt.activity.personal;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.adapter.grid.PostGridAdapter;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.pesonal.LikePost;
import com.valrabex.bt.h.collect.PostCollectListener;
import com.valrabex.bt.h.collect.PostCollectManager;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * Description:喜欢的物品
 */
public class PersonalInteractFra extends BtHttpFrameXlvFragment implements AdapterDataObserver,PostCollectListener {

    private PostGridAdapter adapter;
    private boolean isSelf;


    @Override
    protected void initData() {
        // A missing argument means false, so the other user's list is requested.
        isSelf = getBooleanArg("isSelf", false);
        adapter = new PostGridAdapter();
        adapter.setOnItemClickListener(this);
    }


    @Override
    protected List toList(Object res) {
        return extractPosts((LikePost) res);
    }

    @Override
    protected CacheEntry createRequest(int pageNo, int pageSize) {
        return isSelf
                ? new CacheEntry(UserApi.getMyLikePostList(pageNo, pageSize), LikePost.class)
                : new CacheEntry(UserApi.getLikedPosts(pageNo, pageSize, 2, getString2("userId")), LikePost.class);
    }

    @Override
    protected void initTitleView() {
    }

    @Override
    protected void initContentView() {
        getListView().setAdapter(adapter);
        if (isSelf) {
            // The own list gets a 58 dp bottom spacer and the other user's list gets 8 dp.
            getListView().addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(58.0F)));
        } else {
            getListView().addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(8.0F)));
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initListView();
        showEmptyHint();
        // This registration is paired with removeListener in onDestroy.
        PostCollectManager.getInstance().addListener(this);
        refresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PostCollectManager.getInstance().removeListener(this);
    }

    private void refreshList() {
        if (adapter.getCount() > 0) {
            showContent();
        } else {
            showContent();
        }
    }

    private void showEmptyHint() {
        if (isSelf) {
            // The empty-state icon padding is set only for the own list.
            setLoadingPadding(DrawableIds.ic_empty_like);
            setEmptyTextResource(StringRes.empty_like_self);
        } else {
            setEmptyTextResource(StringRes.empty_like_other);
        }
    }

    protected List<?> extractPosts(LikePost res) {
        return res.getLike_post();
    }

    @Override
    public void onItemClick(int position, View v) {
        PostInfo postInfo = adapter.getItem(position);
        trackEvent("click_CommodityTag");
        // Opens the post with its id and trace id under request code 1.
        PostDetailAct.startForResult(getActivity(),
                postInfo.getId(),
                postInfo.getTrace_id(),
                1);
    }

    @Override
    public void onPostCollectChanged(PostInfo post) {
        // Other users' lists ignore collect changes, as does a finishing fragment.
        if (isFinishing() || !isSelf) {
            return;
        }
        adapter.updatePost(post);
        refreshList();
    }

    /**
     * Deleted posts are not removed from the grid here.
     */
    @Override
    public void onPostDeleted(PostInfo post) {

    }
}
