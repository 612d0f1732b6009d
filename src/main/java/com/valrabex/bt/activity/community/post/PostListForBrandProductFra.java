/*
 * Builds each page's request from relationPosts with the productId argument and the page and
 * pageSize chosen by PostListDetailFra, parsing items as PostInfo; the first page loads once the
 * activity is created, with pull refresh and paging left to the base class.
 */
package com.valrabex.bt.activity.community.post;

import android.os.Bundle;

import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.fragment.post.PostListDetailFra;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * The posts related to the brand product "productId", page by page.
 */
public class PostListForBrandProductFra extends PostListDetailFra<List<PostInfo>>
{
    @Override
    protected CacheEntry createRequest(int page, int pageSize)
    {
        return new CacheEntry(PostApi.relationPosts(getString2("productId"), page, pageSize), PostInfo.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }
}
