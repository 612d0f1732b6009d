/*
 * Adapts the detail post list to sit inside a scroll layout. It exposes the list view as the
 * scrollable child, hides the footer, and turns off pull refresh and overscroll. initViews and
 * initListeners are left empty, and readCache asks createRequest for the start page.
 */
package com.valrabex.bt.fragment.post;

import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.OnItemChildClickListener;
import com.rentalor.view.scrolllayout.ScrollLayoutChild;
import com.valrabex.bt.bean.community.post.PostInfo;
import com.valrabex.bt.config.Dimens;
import com.valrabex.lib.http.CacheEntry;

public abstract class PostListDetailScrollableFra<T> extends PostListDetailFra<T> implements OnItemChildClickListener,
                                                                                    ScrollLayoutChild,
                                                                                    Dimens
{

    @Override
    public View getScrollableView()
    {
        return getListView();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // Runs after super has set up the list and registered listeners.
        getListView().setFooterHidden(true);
    }

    @Override
    protected void initViews()
    {

    }

    @Override
    protected CacheEntry readCache(Object... params)
    {
        // The first page of the list, asked for as any page.
        return createRequest(getStartPage(), getPageSize());
    }

    @Override
    protected void initListeners()
    {
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Applied after super.initData has installed the adapter.
        setPullRefresh(false);
        getListView().setOverScrollMode(View.OVER_SCROLL_NEVER);
    }

    @Override
    public void onPostDeleted(PostInfo postInfo)
    {
        // Only delegates to the base removal; the adapter drops the post unless the fragment is
        // finishing.
        super.onPostDeleted(postInfo);
    }
}
