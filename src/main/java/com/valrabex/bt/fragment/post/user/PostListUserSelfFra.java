/*
 * Shows the current user's own published posts as tiles in a paged list and keeps it in step with
 * publish and delete events. onActivityCreated sets up the list view, registers with
 * PostCollectManager and PublishNotifier, then calls refresh; onDestroy unregisters from both. A
 * new publish reloads the whole list when it is empty and otherwise calls refreshPage, and a
 * deleted post is found by id and removed locally with no request. retryLoad is overridden to open
 * the image picker rather than reload.
 */
package com.valrabex.bt.fragment.post.user;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.rentalor.util.CollectionUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.activity.publish.pimage.PImagePickerActivity;
import com.valrabex.bt.adapter.grid.PostClickListener;
import com.valrabex.bt.adapter.grid.PostTileAdapter;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.bean.pesonal.PublishPost;
import com.valrabex.bt.h.collect.PostCollectListener;
import com.valrabex.bt.h.collect.PostCollectManager;
import com.valrabex.bt.publish.cache.PublishData;
import com.valrabex.bt.publish.cache.PublishListener;
import com.valrabex.bt.publish.cache.PublishNotifier;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/** @注册用户 -> 点评/晒单列表 */
public class PostListUserSelfFra extends BtHttpFrameXlvFragment<PublishPost>
        implements PostClickListener, PostCollectListener, PublishListener
{

    // 属性变量
    private PostTileAdapter adapter;

    private void loadFirstPage()
    {
        // Sets the loading padding from the empty-posts icon before the empty text.
        setLoadingPadding(DrawableIds.myPostsEmptyIcon);
        setEmptyTextResource(StringRes.myPostsEmpty);
    }

    /* 1创建实例 */
    public static PostListUserSelfFra newInstance(Context context, String userId)
    {
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);

        return (PostListUserSelfFra) Fragment.instantiate(context, PostListUserSelfFra.class.getName(), bundle);
    }

    /*---------------------------------- init ----------------------------------*/
    /* 2初始化变量 */
    @Override
    protected void initViews()
    {
        this.adapter = new PostTileAdapter();
        this.adapter.setListener(this);
    }

    @Override
    protected CacheEntry createRequest(int nextPage, int pageSize)
    {
        // Only the page number and size from the base class are sent; the reply is parsed into
        // PublishPost, which toList unwraps.
        return new CacheEntry(UserApi.getReviewedPublishPost(nextPage, pageSize), PublishPost.class);
    }

    @Override
    protected List<?> toList(PublishPost publishPost)
    {
        return publishPost.getList();
    }

    @Override
    protected boolean isValidData(PublishPost data)
    {
        return super.isValidData(data);
    }

    /*---------------------------------- listener ----------------------------------*/
    /* 3设置监听 */
    @Override
    protected void initListeners()
    {
        addTitleText("我的晒单");
    }

    /** 帖子发布 */
    @Override
    public void onPublished(PublishData data)
    {
        // These events come from global notifiers, so they can arrive while the fragment is
        // finishing or before initViews has made the adapter; both cases are ignored.
        if (isFinishing() || adapter == null) return;
        // With 0 tiles a full refresh runs; with, say, 5 tiles refreshPage runs instead.
        if (adapter.getCount() == 0) this.refresh();
        else this.refreshPage();
    }

    /** 帖子删除 */
    @Override
    public void onPostDeleted(PostInfo postInfo)
    {
        if (isFinishing() || adapter == null) return;

        // -1 means not found; ids are compared with equals, so the incoming post may be a
        // different object from the one held by the adapter.
        int deletePosition = -1;
        for (int i = 0; i < CollectionUtil.size(adapter.getData()); i++)
        {
            PostInfo postInfo_ = adapter.getItem(i);
            if (postInfo_.getId().equals(postInfo.getId()))
            {
                deletePosition = i;
                break;
            }
        }
        // Only the first matching id is removed; when the post is not in this list nothing is
        // removed, but the empty check and redraw still run.
        if (deletePosition >= 0)
        {
            adapter.getData().remove(deletePosition);
        }
        if (adapter.getCount() == 0)
        {
            // When the removal leaves no tiles, the error view is shown in place of the list.
            showErrorView();
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Left empty; collect state changes do not alter this list.
     */
    @Override
    public void onPostCollectChanged(PostInfo postInfo)
    {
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
        onProgress(12);
        getListView().setAdapter(adapter);

        // Runs after the adapter is attached, setting the padding and text used when the list is
        // empty.
        loadFirstPage();
    }

    /*---------------------------------- 生命周期 ----------------------------------*/
    @Override
    public void onActivityCreated(Bundle save)
    {
        super.onActivityCreated(save);
        initListView();

        // Both registrations happen before the first refresh and are undone in onDestroy, so the
        // global singletons stop calling back into a destroyed fragment.
        PostCollectManager.getInstance().addListener(this);
        PublishNotifier.getInstance().addListener(this);

        this.refresh();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();

        PostCollectManager.getInstance().removeListener(this);
        PublishNotifier.getInstance().removeListener(this);
    }

    @Override
    protected void retryLoad()
    {
        // Opens the image picker, leading the user to publish a post instead of reloading the
        // list.
        PImagePickerActivity.launch(getActivity());
    }

}
