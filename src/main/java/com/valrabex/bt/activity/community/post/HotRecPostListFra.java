package com.valrabex.bt.activity.community.post;

import android.os.Bundle;

import com.valrabex.bt.BtApp;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.fragment.post.PostListDetailFra;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * Shows the posts handed over ("posts", a page of 18 per request as on the recommend page) at
 * the tapped one ("position"), and loads the next pages of recommended posts from there.
 */
public class HotRecPostListFra extends PostListDetailFra<List<PostInfo>>
{
    @Override
    protected void initViews()
    {
        super.initViews();
        onProgress(18);
        setPullRefresh(false);
    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize)
    {
        return new CacheEntry(PostApi.hotRecommendPosts(BtApp.getUserManager().getUser().getUser_id(), page, pageSize), PostInfo.class);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        List<PostInfo> posts = (List<PostInfo>) getSerializableArg("posts");
        onDataLoaded(posts, false);
        // Page of the last handed-over post. With 18 per page, 36 posts give start page + 1, 37
        // give + 2, and none gives the start page.
        setCurrentPage(getStartPage() + Math.max(0, posts.size() - 1) / getPageSize());
        // Only a full last page allows loading more. 36 posts enable it, 37 don't, and 0 enables
        // it too.
        getListView().setPullLoadEnable(posts.size() % getPageSize() == 0);
        // Header rows come first in the list view, so the tapped post's row is offset by their
        // count.
        getListView().setSelection(getListView().getHeaderViewsCount() + getInt2("position"));
    }
}
