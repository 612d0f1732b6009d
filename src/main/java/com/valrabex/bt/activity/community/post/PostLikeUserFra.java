/*
 * Asks postActiveUser for the post's users once the activity is created and shows the list of the
 * ComUserListJsonResult answer through the simple user list base class.
 */
package com.valrabex.bt.activity.community.post;

import android.os.Bundle;

import com.valrabex.bt.activity.community.ComUserListSimpleBaseFra;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.community.ComUserListJsonResult;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * The users who liked the post "postId", in one answer.
 */
public class PostLikeUserFra extends ComUserListSimpleBaseFra
{
    @Override
    protected void initViews()
    {
        super.initViews();
        // Paging is off, so page and pageSize go unused in createRequest.
        setLoadMore(false);
    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize)
    {
        return new CacheEntry(PostApi.postActiveUser(getString2("postId")), ComUserListJsonResult.class);
    }

    @Override
    protected List toList(Object result)
    {
        return ((ComUserListJsonResult) result).getList();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The first and only load starts here, once the activity exists.
        refresh();
    }
}
