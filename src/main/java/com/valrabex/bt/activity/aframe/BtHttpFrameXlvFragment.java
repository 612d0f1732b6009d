package com.valrabex.bt.activity.aframe;

import android.widget.ListView;

import com.rentalor.http.task.RequestTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.view.Listview.XListView;
import com.rentalor.view.Listview.XListViewListener;
import com.valrabex.lib.http.BaseRequestCallback;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * A paged list in an XListView: the first page loads with the page's views (readCache asks
 * createRequest for the start page), pulling the list reloads it in place (refreshPage), reaching
 * its end loads the next page (loadNextPage). A refresh cancels a running load-more and the other
 * way round. A page shorter than the page size ends the load-more.
 */
public abstract class BtHttpFrameXlvFragment<T> extends BtHttpFrameLvFragment<T> {

    /** Items per page, 10 unless the page sets another. */
    private int pageSize = 10;

    /**
     * currentPage starts at startPage, so the first next page asked for is startPage + 1.
     */
    private int startPage = 0;

    private int currentPage = startPage;

    private boolean pullRefreshEnabled = true;

    private boolean loadMoreEnabled = true;

    private RequestTask refreshTask;

    private RequestTask loadMoreTask;

    /**
     * The request of one page.
     */
    protected abstract CacheEntry createRequest(int page, int pageSize);

    @Override
    protected CacheEntry readCache(Object... params) {
        // The params of load are ignored; the first load always asks for the start page.
        return createRequest(getStartPage(), getPageSize());
    }

    @Override
    protected ListView createListView() {
        XListView listView = new XListView(getActivity());
        listView.setXListViewListener(new XListViewListener() {
            @Override
            public boolean onRefresh() {
                refreshPage();
                return true;
            }

            @Override
            public boolean onLoadMore() {
                return loadNextPage();
            }
        });
        return listView;
    }

    @Override
    public XListView getListView() {
        return (XListView) super.getListView();
    }

    /**
     * Also counts the pages: the first page resets the count, a next page advances it. A page
     * shorter than the page size ends the load-more.
     */
    @Override
    protected void onDataLoaded(List<?> list, boolean loadMore) {
        super.onDataLoaded(list, loadMore);
        XListView listView = getListView();
        // Any answer ends the pull animation, a next page too.
        listView.stopRefresh();
        if (loadMore) {
            currentPage++;
        } else {
            // A first page resets the count, so the next load-more asks for startPage + 1 again.
            currentPage = startPage;
            // Pulling is re-enabled only as far as setPullRefresh allows.
            listView.setPullRefreshEnable(pullRefreshEnabled);
        }
        // Load-more stays on only after a full page. With pageSize 10, a page of 10 items allows
        // another request and a page of 7 ends it. A full last page costs one more request, whose
        // shorter answer ends it.
        listView.setPullLoadEnable(loadMoreEnabled && CollectionUtil.size(list) >= pageSize);
    }

    /**
     * The answer of a next page; its items are appended.
     */
    protected void appendResult(T data) {
        onDataLoaded(toList(data), true);
    }

    /**
     * The answer of a first page reloaded by pulling the list.
     */
    protected void showRefreshData(T data) {
        showData(data);
    }

    @Override
    public boolean load(Object... params) {
        // A full load replaces the list, so a running next page is dropped first; otherwise its
        // answer would append to the new list.
        cancelLoadMore();
        return super.load(params);
    }

    @Override
    public boolean refresh(Object... params) {
        cancelLoadMore();
        return super.refresh(params);
    }

    /**
     * Reloads the first page in place, keeping the list on screen until the answer comes.
     */
    public void refreshPage() {
        // The page's own load takes precedence. The pull indicator must still be stopped, or it
        // keeps spinning.
        if (isFinishing() || isTaskRunning()) {
            getListView().stopRefresh();
            return;
        }
        cancelLoadMore();
        cancelRefresh();
        CacheEntry entry = createRequest(startPage, pageSize);
        // Runs outside the page's own load, so no loading view or empty state is shown.
        refreshTask = new RequestTask(entry.request);
        refreshTask.setCallback(new XlvRefreshCallback(this, entry.resultClass));
        refreshTask.execute();
    }

    /**
     * Loads the page after the current one; false when none can start now.
     */
    public boolean loadNextPage() {
        // Only one next page at a time. False tells the XListView that no load started.
        if (isFinishing() || isTaskRunning() || isLoadingMore()) {
            return false;
        }
        cancelRefresh();
        // currentPage advances only when the answer arrives, so after a failure the same page is
        // asked for again.
        CacheEntry entry = createRequest(currentPage + 1, pageSize);
        loadMoreTask = new RequestTask(entry.request);
        loadMoreTask.setCallback(createCallback(entry));
        loadMoreTask.execute();
        return true;
    }

    /**
     * The callback of a next page's request.
     */
    protected BaseRequestCallback<?> createCallback(CacheEntry entry) {
        return new XlvLoadMoreCallback(this, entry.resultClass);
    }

    public boolean isRefreshing() {
        return refreshTask != null && refreshTask.isRunning();
    }

    public boolean isLoadingMore() {
        return loadMoreTask != null && loadMoreTask.isRunning();
    }

    public void cancelRefresh() {
        if (isRefreshing()) {
            refreshTask.cancel();
            getListView().stopRefresh();
        }
        refreshTask = null;
    }

    public void cancelLoadMore() {
        if (isLoadingMore()) {
            loadMoreTask.cancel();
            getListView().stopLoadMore();
        }
        loadMoreTask = null;
    }

    /**
     * Stops the list's own reload and next-page load, if one runs.
     */
    public void resetState() {
        cancelRefresh();
        cancelLoadMore();
    }

    /**
     * Whether the list can be pulled to refresh once data is shown.
     */
    public void setPullRefresh(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            cancelRefresh();
        }
        // The flag is kept so that reloading the first page keeps this setting.
        getListView().setPullRefreshEnable(enabled);
    }

    public boolean isPullRefreshEnabled() {
        return pullRefreshEnabled;
    }

    /**
     * Brings the list back to its top and reloads the first page in place.
     */
    public void scrollToTop() {
        getListView().setSelection(0);
        refreshPage();
    }

    /**
     * Whether the list loads further pages.
     */
    public void setLoadMore(boolean enabled) {
        loadMoreEnabled = enabled;
        if (!enabled) {
            cancelLoadMore();
            // Turned off at once. Turning it on waits for the next full page.
            getListView().setPullLoadEnable(false);
        }
    }

    public int getPageSize() {
        return pageSize;
    }

    /**
     * Sets the page size.
     */
    public void onProgress(int pageSize) {
        // Takes effect at the next request and the next full-page check.
        this.pageSize = pageSize;
    }

    public int getStartPage() {
        return startPage;
    }

    /**
     * The page shown last.
     */
    public int getPageNum() {
        return currentPage;
    }

    public void setCurrentPage(int page) {
        // The next page loaded will be this plus one.
        currentPage = page;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both tasks are cancelled so that no answer reaches a destroyed page.
        cancelRefresh();
        cancelLoadMore();
    }
}
