/*
 * Lists the groups named by the "ids" argument. createRequest passes that string to
 * CommunityApi.getRecGroupsByIds and ignores page and limit, and toList unwraps the
 * GroupListResult. Loading starts when the activity is created.
 */
package com.valrabex.bt.activity.community.group;

import android.os.Bundle;

import com.valrabex.bt.bean.community.group.GroupListResult;
import com.valrabex.bt.fragment.community.group.GroupListCoverBaseFra;
import com.valrabex.bt.user.community.CommunityApi;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class GroupListForIdsAct$GroupListForIdsFra extends GroupListCoverBaseFra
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
        return new CacheEntry(CommunityApi.getRecGroupsByIds(getString2("ids")), GroupListResult.class);
    }

    @Override
    protected void initTitleView()
    {
    }

    @Override
    protected void initViews()
    {
        // Pull-to-refresh and load-more are turned off before super.initViews runs, so the base
        // setup already sees them disabled.
        setPullRefresh(false);
        setLoadMore(false);
        super.initViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }
}
