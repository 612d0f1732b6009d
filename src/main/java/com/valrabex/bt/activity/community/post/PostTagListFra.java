/*
 * Requests the tag's posts through listPostsByTag, passing page, pageSize, the last shown post's
 * id and tagId, and loads the first page once the activity is created.
 */
package com.valrabex.bt.activity.community.post;

import android.os.Bundle;

import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.fragment.post.PostListDetailFra;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * The posts of the tag "tagId", page by page; a next page is asked for after the last post shown.
 */
public class PostTagListFra extends PostListDetailFra<List<PostInfo>>
{
    @Override
    protected CacheEntry createRequest(int page, int pageSize)
    {
        String lastId = "";
        // The first page, or an empty list, sends an empty id, so a refresh starts from the top.
        if (page > getStartPage() && getListAdapter().getCount() > 0)
        {
            Object last = getListAdapter().getItem(getListAdapter().getCount() - 1);
            // A last row that is not a PostInfo leaves the id empty.
            if (last instanceof PostInfo)
            {
                lastId = ((PostInfo) last).getId();
            }
        }
        return new CacheEntry(PostApi.listPostsByTag(page, pageSize, lastId, getString2("tagId"), "0"), PostInfo.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }
}
