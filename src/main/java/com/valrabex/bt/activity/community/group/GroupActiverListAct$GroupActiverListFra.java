/*
 * Lists a group's active users page by page. createRequest builds a cached request from the
 * "groupId" argument, using the page and page size that the base list fragment supplies. toList
 * casts the parsed response to ComUserPicerListJsonResult and unwraps its list for the base class.
 * The first load starts by itself once the activity is created.
 */
package com.valrabex.bt.activity.community.group;

import android.os.Bundle;

import com.valrabex.bt.activity.community.ComUserListPicerBaseFra;
import com.valrabex.bt.bean.community.ComUserPicer;
import com.valrabex.bt.bean.community.ComUserPicerListJsonResult;
import com.valrabex.bt.user.community.CommunityApi;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class GroupActiverListAct$GroupActiverListFra extends ComUserListPicerBaseFra
{
    protected List<? extends ComUserPicer> extractList(ComUserPicerListJsonResult comUserPicerListJsonResult)
    {
        return comUserPicerListJsonResult.getList();
    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize)
    {
        return new CacheEntry(CommunityApi.getActiveUsers(getString2("groupId"), page, pageSize), ComUserPicerListJsonResult.class);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Starts the first page load; the empty array passes no extra refresh arguments.
        refresh(new Object[0]);
    }

    @Override
    protected List toList(Object result)
    {
        return extractList((ComUserPicerListJsonResult) result);
    }
}
