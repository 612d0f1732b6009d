/*
 * Base for one tab of search results: a paged list fragment keyed by a search string and a tab
 * position, both read from its arguments. Each refresh first asks the parent search fragment for a
 * page stored at that position. If one exists, its items, page counter and sort-bar state are
 * restored and the entry is removed; if not, a normal request is made. On destroy the adapter's
 * items go back to the parent unless the key changed. Scroll callbacks become up/down hooks that
 * subclasses use to show or hide a sort bar.
 */
package com.valrabex.bt.activity.search.result;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.adapter.ExAdapter;
import com.rentalor.http.request.RequestParams;
import com.rentalor.http.task.RequestTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.StringUtils;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.StringRes;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.activity.search.SearchMainResultFra;
import com.valrabex.bt.activity.search.SearchResultPageData;
import com.valrabex.bt.api.UserApi;
import com.valrabex.bt.helper.EndlessScrollListener;

import java.util.Collection;

public abstract class BaseResultPageFra<T> extends BtHttpFrameXlvFragment<T> implements AdapterDataObserver,
    AbsListView.OnScrollListener
{
    /**
     * Endless-scroll helper bound to the list view and this fragment in initData.
     */
    private EndlessScrollListener loadMoreHelper;

    private ExAdapter adapter;

    private String searchKey = "";

    /**
     * First visible row seen at the previous onScroll, compared with the new one to tell scroll
     * direction.
     */
    private int lastFirstVisibleItem;

    /**
     * Index of this page among the parent's tabs, used as the key for getPage, putPage and
     * removePage.
     */
    private int position;

    private SearchMainResultFra searchResultFra;

    /**
     * Becomes true only at the end of onActivityCreated, so setSearchKey never touches the list
     * view before it is set up.
     */
    private boolean pageReady;

    /**
     * Set by updateSearchKey and cleared by scrollToTopIfNeeded; while set, onDestroy skips
     * caching because the shown results belong to the old key.
     */
    private boolean keyChanged;

    /**
     * Set when a stored page is restored, so the first downward row change after restoring does
     * not fire onScrollDown.
     */
    private boolean dataJustLoaded;

    public void onViewClick(View view)
    {
    }

    public void onScrollUp()
    {
    }

    public void onScrollDown()
    {
    }

    /**
     * Default 0; saved into the stored page and later passed back as tabSequence to
     * onLoadStateChanged.
     */
    public int getHeaderOffset()
    {
        return 0;
    }

    /**
     * Saved into the stored page and later passed back as the suspend flag to onLoadStateChanged.
     */
    public boolean isTabBarActive()
    {
        return false;
    }

    public void onLoadStateChanged(int tabSequence, boolean suspend)
    {
    }

    /**
     * Acts only on a pending key change: it reloads, jumps to the top, then clears the flag so
     * repeated calls do not reload again.
     */
    public void scrollToTopIfNeeded()
    {
        if (keyChanged && getListView() != null) {
            refresh();
            getListView().setSelection(0);
            keyChanged = false;
        }
    }

    public String getSearchKey()
    {
        return StringUtils.nullToEmpty(searchKey);
    }

    /**
     * Compares trimmed keys, so " shoes " after "shoes" is no change. It does not reload; a later
     * scrollToTopIfNeeded does that.
     */
    public void updateSearchKey(String key)
    {
        String formatKey = StringUtils.trimToEmpty(key);
        if (!formatKey.equals(searchKey)) {
            keyChanged = true;
            this.searchKey = formatKey;
        }
    }

    /**
     * Stores the key untrimmed. Once the page is ready it jumps to the top and reloads at once;
     * before that, only the field is set.
     */
    public void setSearchKey(String searchKey)
    {
        this.searchKey = searchKey;
        if (pageReady) {
            getListView().setSelection(0);
            refresh();
        }
    }

    public void setSearchResultFra(SearchMainResultFra searchResultFra)
    {
        this.searchResultFra = searchResultFra;
    }

    /**
     * Called from initViews; subclasses keep a typed reference and attach it to the list in their
     * initData.
     */
    protected abstract ExAdapter createAdapter();

    @Override
    protected void initViews()
    {
        searchKey = getString2("searchKey");
        position = getInt2("position");
        adapter = createAdapter();
    }

    @Override
    protected void initListeners()
    {
    }

    @Override
    protected void initData()
    {
        setPullRefresh(false);
        setLoadMore(true);
        onProgress(20);
        loadMoreHelper = new EndlessScrollListener(getListView(), this);
        // A 5 dp spacer below the last row; it is added here, before subclasses call setAdapter.
        getListView().addFooterView(ViewUtil.createSpacer(getActivity(), DensityUtil.dpToPx(5.0F)));
    }

    @Override
    public boolean refresh(Object... params)
    {
        boolean doRefresh;
        if (searchResultFra != null) {
            // Restore a page kept by the parent fragment instead of requesting it again
            SearchResultPageData pageData = searchResultFra.getPage(position);
            // There is nothing stored, or the stored page has no items, so a normal request is
            // made.
            if (pageData == null || pageData.items == null) {
                doRefresh = super.refresh(params);
            } else {
                // Must be set before showData so the scroll caused by the restore is not treated
                // as the user scrolling down.
                dataJustLoaded = true;
                refreshAllViews();
                showData((T) pageData.items);
                // Restores the page counter saved from getPageNum, so loading more continues after
                // the restored pages.
                setCurrentPage(pageData.total);
                onLoadStateChanged(pageData.position, pageData.loaded);
                // A stored page is used once; the next refresh goes to the network.
                searchResultFra.removePage(position);
                doRefresh = true;
            }
        } else {
            doRefresh = super.refresh(params);
        }
        return doRefresh;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        initListView();
        // The first load, which may be served from the parent's stored page.
        refresh();
        setLoadingPadding(DrawableIds.empty_search_result);
        setEmptyTextResource(StringRes.emptySearchResult);
        pageReady = true;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        if (!keyChanged) {
            saveResultCache();
        }
    }

    private void saveResultCache()
    {
        // Stores only when a parent exists and the adapter holds items, so an empty result is
        // never stored.
        if (searchResultFra != null && !CollectionUtil.isEmpty((Collection) adapter.getData())) {
            SearchResultPageData pageData = new SearchResultPageData();
            pageData.items = adapter.getData();
            pageData.total = getPageNum();
            pageData.position = getHeaderOffset();
            pageData.loaded = isTabBarActive();
            searchResultFra.putPage(position, pageData);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount)
    {
        // Only changes of the first visible row count. For example, 5 to 3 calls onScrollUp. 3 to
        // 5 calls onScrollDown unless a restore just happened, and that first downward change also
        // clears dataJustLoaded.
        if (lastFirstVisibleItem != firstVisibleItem) {
            if (lastFirstVisibleItem > firstVisibleItem) {
                onScrollUp();
            } else {
                if (!dataJustLoaded) {
                    onScrollDown();
                }
                dataJustLoaded = false;
            }
            lastFirstVisibleItem = firstVisibleItem;
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState)
    {
        // Every scroll-state change is passed on to the parent.
        if (searchResultFra != null) {
            searchResultFra.notifyRefresh();
        }
    }

    public void reportClick(String type, String targetId, String typeCode)
    {
        // Sends a click report with the current key; the task's result is not checked.
        RequestParams params = UserApi.sendSearchPingback(type, searchKey, targetId, typeCode);
        new RequestTask(params).execute();
    }
}
