/*
 * Post tab of search results: a SearchPostAdapter list with a sort TabBarView docked at the bottom
 * of the decor view. The selected tab index is sent as the request's sort parameter and is also
 * what the base saves and restores with a stored page. Selecting a tab reloads from the top.
 * Scrolling down hides the bar and scrolling up shows it. A global layout listener suspends the
 * bar while the soft keyboard takes screen height.
 */
package com.valrabex.bt.activity.search.result;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.valrabex.bt.activity.community.post.PostDetailAct;
import com.valrabex.bt.adapter.discovery.OnPostClickListener;
import com.valrabex.bt.adapter.discovery.SearchPostAdapter;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.bean.search.SearchPost;
import com.valrabex.bt.popup.OnTabSelectListener;
import com.valrabex.bt.popup.TabBarView;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

public class PostResultPageFra extends BaseResultPageFra<List<SearchPost>> implements
        ViewTreeObserver.OnGlobalLayoutListener, OnPostClickListener, OnTabSelectListener
{
    private SearchPostAdapter postAdapter;
    private TabBarView sortBar;
    private boolean sortBarWasShown;

    /**
     * The argument keys "searchKey" and "position" are the ones the base reads in initViews.
     */
    public static PostResultPageFra newInstance(Context context, String searchKey, int position)
    {
        Bundle args = new Bundle();
        args.putString("searchKey", searchKey);
        args.putInt("position", position);
        return (PostResultPageFra) Fragment.instantiate(context, PostResultPageFra.class.getName(), args);
    }

    @Override
    protected ExAdapter createAdapter()
    {
        postAdapter = new SearchPostAdapter();
        // The cast picks the OnPostClickListener overload, so item clicks arrive at
        // onItemClick(View, SearchPost).
        postAdapter.setListener((OnPostClickListener) this);
        return postAdapter;
    }

    @Override
    public void onScrollUp()
    {
        sortBar.show();
    }

    @Override
    public void onScrollDown()
    {
        sortBar.hide();
    }

    @Override
    public int getHeaderOffset()
    {
        // The base stores this index with a cached page and hands it back through
        // onLoadStateChanged.
        return sortBar.getSelectedIndex();
    }

    @Override
    public boolean isTabBarActive()
    {
        return sortBar.isActive();
    }

    @Override
    public void onLoadStateChanged(int tabSequence, boolean suspend)
    {
        // suspend carries the saved isActive value; a bar that was inactive is suspended again
        // before its saved tab is reselected.
        if (!suspend) {
            sortBar.suspendTabBar();
        }
        sortBar.select(tabSequence);
    }

    @Override
    public void onItemClick(int position, View v)
    {

    }

    @Override
    public void onItemClick(View v, SearchPost sp)
    {
        // Opens the post detail, then sends a click report with the post id.
        PostDetailAct.start(getActivity(), sp.getId(), sp.getTrace_id());
        reportClick("4", sp.getId(), "2");
    }

    @Override
    protected void initData()
    {
        super.initData();
        // Layout callbacks come later on the UI thread, after sortBar below has been created.
        getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(this);
        // The adapter is set after super.initData has added the footer spacer.
        getListView().setAdapter(postAdapter);
        sortBar = new TabBarView(getActivity(), 1);
        sortBar.setListener(this);
        // The bar spans the full width, wraps its height and sits at the bottom of the decor view.
        getDecorView().addView(sortBar.getContentView(), LayoutParamsUtil
                .frameParamsWithGravity(LayoutParamsUtil.MATCH_PARENT, LayoutParamsUtil.WRAP_CONTENT,
                        Gravity.BOTTOM));
    }

    @Override
    public void onTabSelected(int tabSequence)
    {
        // Reloads with the newly selected sort index, which createRequest reads, then jumps to the
        // first row.
        refresh();
        getListView().setSelection(0);
        trackSequenceClick(tabSequence);
    }

    @Override
    protected CacheEntry createRequest(int pageNum, int pageSize)
    {
        return new CacheEntry(
                PostApi.searchPostsByKeyword(getSearchKey(), sortBar.getSelectedIndex(), pageNum, pageSize),
                SearchPost.class);
    }

    private void trackSequenceClick(int seq)
    {
        // Indexes other than 0, 1 and 2 track nothing.
        switch (seq) {
            case 0:
                trackEvent("CLICK_SERACHRESULT_POST_SEQUENCE_DEFAULT");
                break;
            case 1:
                trackEvent("CLICK_SERACHRESULT_POST_SEQUENCE_LIKE");
                break;
            case 2:
                trackEvent("CLICK_SERACHRESULT_POST_SEQUENCE_NEW");
                break;
        }
    }

    @Override
    public void onGlobalLayout()
    {
        // A large gap between root and decor height means the soft keyboard is showing
        int diffHeight = getDecorView().getRootView().getHeight() - getDecorView().getHeight();
        // For example, a root 1920 px tall with a decor 1100 px tall gives 820 px, above 120 dp
        // (360 px at 3x density), so the keyboard counts as shown.
        if (diffHeight > DensityUtil.dpToPx(120.0F)) {
            // Remembers that the bar was visible, so it can come back when the keyboard closes.
            if (sortBar.isActive()) {
                sortBarWasShown = true;
            }
            sortBar.suspendTabBar();
        } else {
            // Keyboard gone: the bar returns if it had been visible when the keyboard appeared.
            if(sortBarWasShown) {
                sortBar.show();
            }
        }
    }
}
