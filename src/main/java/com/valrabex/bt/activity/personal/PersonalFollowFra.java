/*
 * Lists, page by page, the users followed by the user in the "userId" argument. It uses the
 * picker-style user-list base class and loads the first page as soon as the activity is created.
 */
package com.valrabex.bt.activity.personal;

import android.os.Bundle;

import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.community.ComUserListPicerBaseFra;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.community.ComUserPicer;
import com.valrabex.bt.bean.community.ComUserPicerListJsonResult;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * Description:关注页面
 */

public class PersonalFollowFra extends ComUserListPicerBaseFra {

    protected List<? extends ComUserPicer> getUserList(ComUserPicerListJsonResult res) {
        return res.getList();
    }


    @Override
    protected CacheEntry createRequest(int pageNo, int pageSize) {
        // Pages come from listAttentions and are parsed as ComUserPicerListJsonResult, the type
        // toList casts back to.
        return new CacheEntry(PostApi.listAttentions(getString2("userId"),pageNo,pageSize), ComUserPicerListJsonResult.class);
    }

    @Override
    protected void initContentView() {
        setEmptyTextResource(StringRes.empty_follow);
        setLoadingPadding(DrawableIds.ic_empty_user);
        // The empty text and icon padding are set before the base class builds its content.
        super.initContentView();
    }

    @Override
    protected List toList(Object result) {
        return getUserList((ComUserPicerListJsonResult) result);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        refresh();
    }
}
