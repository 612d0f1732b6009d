/*
 * Lists the users who follow the user in the "userId" argument, page by page, through the shared
 * user-list base class. It loads the first page once the activity is created and adjusts
 * follow-state changes before passing them on.
 */
package com.valrabex.bt.activity.personal;

import android.os.Bundle;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.community.ComUserListSimpleBaseFra;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.community.Author;
import com.valrabex.bt.bean.community.ComUserListJsonResult;
import com.valrabex.bt.cache.follow.FollowInfo;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * Description:粉丝页面
 */

public class PersonalFansFra extends ComUserListSimpleBaseFra {

    protected List<? extends Author> getUserList(ComUserListJsonResult res) {
        return res.getList();
    }

    @Override
    public void onChanged(FollowInfo followInfo) {
        // Ignores changes once the fragment is finishing, or when no info is given.
        if (isFinishing()||!(followInfo !=null)){
            return;
        }
        // Follow type "1" is rewritten to "3" on the shared FollowInfo before the base class sees
        // it.
        if ("1".equals(followInfo.getAttrFollowType())) {
            followInfo.setAttrFollowType("3");
        }
        super.onChanged(followInfo);
    }

    @Override
    protected CacheEntry createRequest(int pageNo, int pageSize) {
        return new CacheEntry(PostApi.listBeAttentions(getString2("userId"),pageNo, pageSize), ComUserListJsonResult.class);
    }

    @Override
    protected void initContentView() {
        setEmptyTextResource(StringRes.empty_fans);
        setLoadingPadding(DrawableIds.ic_empty_user);
        super.initContentView();
    }

    @Override
    protected List toList(Object result) {
        // The cast must match the ComUserListJsonResult type given to CacheEntry in createRequest.
        return getUserList((ComUserListJsonResult) result);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }


}
