/*
 * Lists recommended groups with one request that ignores page and limit, and toList unwraps the
 * GroupListResult. Pull-to-refresh and load-more are disabled, and an empty-state image and text
 * are configured before super.initViews. Loading starts once the activity is created.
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

public class GroupListForRecAct$GroupListForRecFra extends GroupListCoverBaseFra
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
        return new CacheEntry(CommunityApi.getRecGroups(), GroupListResult.class);
    }

    @Override
    protected void initTitleView()
    {
    }

    @Override
    protected void initViews()
    {
        setPullRefresh(false);
        setLoadMore(false);
        // The empty-state drawable and text are set before super.initViews so the base setup picks
        // them up.
        setLoadingPadding(DrawableIds.ic_group_rec_empty);
        setEmptyTextResource(StringRes.group_rec_empty);
        super.initViews();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }
}
