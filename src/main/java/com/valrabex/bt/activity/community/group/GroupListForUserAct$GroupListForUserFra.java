/*
 * Lists the groups a user has joined, page by page. createRequest passes the "userId" argument,
 * with the page and limit from the base class, to CommunityApi.getJoinedGroups, and toList unwraps
 * the GroupListResult. Pull-to-refresh and load-more are not changed here; only the empty-state
 * image and text are set, before super.initViews. Loading starts when the activity is created.
 */
package com.valrabex.bt.activity.community.group;

import android.os.Bundle;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.bean.community.group.GroupListResult;
import com.valrabex.bt.fragment.community.group.GroupListCoverBaseFra;
import com.valrabex.bt.user.community.CommunityApi;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class GroupListForUserAct$GroupListForUserFra extends GroupListCoverBaseFra
{
    protected List<?> extractList(GroupListResult result)
    {
        return result.getList();
    }

    @Override
    protected List toList(Object result)
    {
        return extractList((GroupListResult) result);
    }

    @Override
    protected void initData()
    {
        super.initData();
    }

    @Override
    protected CacheEntry createRequest(int page, int limit)
    {
        return new CacheEntry(CommunityApi.getJoinedGroups(getString2("userId"), page, limit), GroupListResult.class);
    }

    @Override
    protected void initTitleView()
    {
    }

    @Override
    protected void initViews()
    {
        setLoadingPadding(DrawableIds.ic_group_user_empty);
        setEmptyTextResource(StringRes.group_user_empty);
        super.initViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }
}
