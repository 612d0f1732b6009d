package com.valrabex.bt.activity.main.community;

import com.valrabex.bt.bean.main.CommunityIndexPostResult;
import com.valrabex.lib.http.BaseRequestCallback;

/**
 * The community index's banners and categories go into the recommend page's header; a failed
 * request keeps what the header shows.
 */
class CommunityIndexPostCallback extends BaseRequestCallback
{
    final CommunityIndexPostFra fragment;

    final boolean isRefresh;

    CommunityIndexPostCallback(CommunityIndexPostFra fra, Class cls, boolean isRefresh)
    {
        super(cls);
        this.fragment = fra;
        this.isRefresh = isRefresh;
    }

    @Override
    public void onTaskResult(Object object)
    {
        // The result is cast to CommunityIndexPostResult, so the class given to the constructor
        // must be one this cast accepts.
        fragment.headerView.showResult((CommunityIndexPostResult) object);
    }

    @Override
    public void onTaskFailed(int statusCode, String errMsg)
    {
    }
}
