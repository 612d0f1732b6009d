/*
 * Shows the one post of postId and traceId as a one-item list in the post list's rows, and closes
 * the screen once that post is deleted.
 */
package com.valrabex.bt.activity.community.post;

import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.fragment.post.PostListDetailFra;
import com.valrabex.lib.http.CacheEntry;

import java.util.Collections;
import java.util.List;

/**
 * The post of the arguments "postId" / "traceId", in the post list's row with its comments.
 */
public class PostDetailFra extends PostListDetailFra<PostInfo>
{
    @Override
    protected void initViews()
    {
        super.initViews();
        // No pull to refresh and no paging: the screen holds one post, loaded once in
        // onActivityCreated.
        setPullRefresh(false);
        setLoadMore(false);
    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize)
    {
        return new CacheEntry(PostApi.postInfo(getString2("postId"), getString2("traceId")), PostInfo.class);
    }

    @Override
    protected List<?> toList(PostInfo data)
    {
        // A null answer gives a null list rather than a list holding null.
        return data == null ? null : Collections.singletonList(data);
    }

    @Override
    public void onPostDeleted(PostInfo postInfo)
    {
        super.onPostDeleted(postInfo);
        // Other posts' deletions only go to the base class; this post's deletion closes the
        // screen.
        if (!isFinishing() && postInfo.getId().equals(getString2("postId")))
        {
            finishActivity();
        }
    }

    @Override
    public void onActivityCreated(android.os.Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }
}
