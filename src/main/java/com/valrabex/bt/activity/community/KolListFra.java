/*
 * Sends the ids argument with the user-recommendation request built by UserApi.getUserRec and
 * shows the rec_users of the InviteFriendRecResult answer through the list base class; loading
 * starts as soon as the activity is created.
 */
package com.valrabex.bt.activity.community;

import android.os.Bundle;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.bean.community.invite.InviteFriendRecResult;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * The recommended users of the ids "ids", in one answer.
 */
public class KolListFra extends ComUserListPicerBaseFra
{
    @Override
    protected void initViews()
    {
        super.initViews();
        // Paging is off, so createRequest's page and pageSize go unused.
        setLoadMore(false);
    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize)
    {
        RequestParams params = UserApi.getUserRec();
        // A missing ids argument is sent as an empty string rather than null.
        params.put("ids", StringUtils.nullToEmpty(getString2("ids")));
        return new CacheEntry(params, InviteFriendRecResult.class);
    }

    @Override
    protected List toList(Object result)
    {
        return ((InviteFriendRecResult) result).getRec_users();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }
}
