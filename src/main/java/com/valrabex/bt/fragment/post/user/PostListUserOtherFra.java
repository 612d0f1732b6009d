/*
 * Shows another user's published posts as tiles in a paged list built on BtHttpFrameXlvFragment.
 * newInstance stores the user id in the arguments; initViews reads it back and builds the tile
 * adapter, and createRequest sends it with every page request. Replies are parsed as PublishPost
 * and toList pulls out their post list for the base class. onActivityCreated sets up the list view
 * and then calls refresh, and tapping a tile opens the post detail screen and records a tracking
 * event.
 */
package com.valrabex.bt.fragment.post.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.adapter.grid.PostClickListener;
import com.valrabex.bt.adapter.grid.PostTileAdapter;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.pesonal.PublishPost;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/** @注册用户 -> 点评/晒单列表 */
public class PostListUserOtherFra extends BtHttpFrameXlvFragment implements PostClickListener
{

    // 属性变量
    private String userId;
    private PostTileAdapter adapter;

    /**
     * Only sets the empty-list text here; the page request itself is started by refresh in
     * onActivityCreated.
     */
    private void loadFirstPage()
    {
        setEmptyTextResource(StringRes.otherPostsEmpty);
    }

    /* 1创建实例 */
    public static PostListUserOtherFra newInstance(Context context, String userId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);

        // The id travels in the argument bundle under the "userId" key, which initViews reads back
        // with the same key.
        return (PostListUserOtherFra) Fragment.instantiate(context, PostListUserOtherFra.class.getName(), bundle);
    }

    protected List<?> getPostList(PublishPost post)
    {
        return post.getList();
    }

    @Override
    protected List<?> toList(Object object)
    {
        // The base class is used raw here, so the reply arrives as Object and is cast to
        // PublishPost, the type given to the CacheEntry in createRequest.
        return getPostList((PublishPost) object);
    }

    /*---------------------------------- init ----------------------------------*/
    /* 2初始化变量 */
    @Override
    protected void initViews()
    {
        // createRequest sends this value, so it has to be set before any page is requested.
        userId = getString2("userId");

        adapter = new PostTileAdapter();
        adapter.setListener(this);
    }

    @Override
    protected CacheEntry createRequest(int nextPage, int pageSize)
    {
        // Sends the base class's page number and size together with the fixed values 2 and "0" and
        // the viewed user's id; the reply is parsed into PublishPost.
        return new CacheEntry(UserApi.getPublishPost(nextPage, pageSize, 2, userId, "0"), PublishPost.class);
    }

    /*---------------------------------- listener ----------------------------------*/
    /* 3设置监听 */
    @Override
    protected void initListeners()
    {
        addTitleText("Ta的晒单");
    }

    /** 帖子点击 */
    @Override
    public void onPostClick(PostInfo postInfo)
    {
        // Opens detail for a result with request code 1, passing the post id and its trace id.
        PostDetailAct.startForResult(getActivity(), postInfo.getId(), postInfo.getTrace_id(), 1);
        trackEvent("click_CommodityTag");
    }

    /*---------------------------------- data ----------------------------------*/
    /* 4处理业务 */
    @Override
    protected void initData()
    {
        // Attaches the adapter built in initViews, so initViews has to run first or a null adapter
        // is set.
        onProgress(12);
        getListView().setAdapter(adapter);

        loadFirstPage();
    }

    /*---------------------------------- 生命周期 ----------------------------------*/
    @Override
    public void onActivityCreated(Bundle save)
    {
        super.onActivityCreated(save);
        initListView();
        // refresh is called only after initListView has set up the list view.
        this.refresh();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
    }

}
