/*
 * Base fragment for a paged staggered list. It builds the RecyclerView and HomeAdapter, turns
 * scroll position into load-more requests, and keeps the page index, page size and end-of-data
 * flag in step with the results. refresh and loadMore each run their own RequestTask and cancel
 * the other one first if it is running. Their results come back through RefreshCallback and
 * LoadMoreCallback. Subclasses supply createPageRequest and may override extractItems. updateList
 * is the one place where the list is replaced or appended and where the page index moves.
 */
package com.valrabex.Better.act.main;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;

import com.rentalor.adapter.RecyclerAdapterBase;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DeviceUtil;
import com.valrabex.Better.R;
import com.valrabex.Better.act.aframe.BtHttpFrameVFragment;
import com.valrabex.Better.adapter.home.HomeAdapter;
import com.valrabex.Better.adapter.home.HomeAdapterListener;
import com.valrabex.Better.common.HasTitleBar;

import java.util.Collection;
import java.util.List;

/**
 * 首页瀑布流列表基类
 */
abstract public class HomeFraBase<T> extends BtHttpFrameVFragment<T> implements HasTitleBar, HomeAdapterListener {
    /**
     * 瀑布流列表
     */
    private RecyclerView recyclerView;
    /**
     * Created in createRecyclerView during onActivityCreated, so it is null before then;
     * checkLoadMore, updateList and cancelLoadMore all use it.
     */
    HomeAdapter homeAdapter;
    private StaggeredGridLayoutManager layoutManager;

    /**
     * 刷新任务
     */
    com.rentalor.http.task.RequestTask refreshTask;

    /**
     * 加载更多任务
     */
    com.rentalor.http.task.RequestTask loadMoreTask;


    /**
     * 是否无更多数据可以加载
     */
    private boolean hasNoMoreData;

    /**
     * 每页条数，默认10条
     */
    private int pageSize = 10;

    /**
     * 首页页码开始值，默认0
     */
    private int firstPageIndex = 0;

    /**
     * 当前界面数据的页码
     */
    private int pageIndex = 0;

    /**
     * 是否已发起加载
     */
    boolean loadRequested;

    /**
     * 设置当前的页码
     *
     * @param pageIndex 页码值
     */
    protected void setPageIndex(int pageIndex) {this.pageIndex = pageIndex;}

    /**
     * 设置每页条数
     */
    protected void setPageSize(int pageSize) {this.pageSize = pageSize;}

    /******************************************************************************************************************/
    /**********************************************子类实现的方法************************************************/
    /******************************************************************************************************************/

    /**
     * 从结果中取出列表数据，默认直接把结果当作列表
     *
     * @param data 拿到的Json数据对象
     * @return 对应的Item必须是Adapter支持的Item类型
     */
    protected List<?> extractItems(T data) {return (List) data;}

    /**
     * 按页码和单页条数创建请求
     *
     * @param pageIndex 分页参数，页码
     * @param pageSize  单页尺寸
     * @return 请求参数
     */
    abstract protected com.valrabex.lib.http.CacheEntry createPageRequest(int pageIndex, int pageSize);

    /******************************************************************************************************************/
    /*****************************************************生命周期与页面基础设置方法**********************************************/
    /******************************************************************************************************************/


    private RecyclerView createRecyclerView() {
        recyclerView = new RecyclerView(getActivity());
        recyclerView.setPadding(sidePadding, 0, sidePadding, 0);
        // Two spans in vertical orientation give two columns whose items can differ in height.
        layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        homeAdapter = new HomeAdapter(itemMargin);
        homeAdapter.setHomeAdapterListener(this);
        recyclerView.setAdapter(homeAdapter);
        recyclerView.a(new HomeScrollListener(this));
        return recyclerView;
    }

    /**
     * 滚动到底部附近时加载更多
     */
    protected void checkLoadMore() {
        // No request is made once the end was reached, while a load-more task is running, or while
        // the adapter blocks its footer.
        if (!hasNoMoreData && !isLoadingMore() && !homeAdapter.isFooterBlocked()) {
            int lastPos = findLastPosition();
            if (lastPos != -1) {
                // Adding 1 turns the last index into a count. With 20 items, a last index of 15
                // gives 16, which meets 20 - 4 = 16 and loads more, while 14 gives 15 and waits.
                lastPos += 1;
                // 距离末尾不足4条时加载更多
                if (lastPos >= homeAdapter.getItemCount() - 4) loadMore();
            }
        }
    }

    /**
     * 找出各列中最大的位置索引，没有时返回-1
     */
    private int findLastPosition() {
        // Starting from Integer.MIN_VALUE lets any entry become the maximum; a null or empty array
        // leaves -1, which checkLoadMore skips.
        int[] lastPositions = layoutManager.a(new int[layoutManager.f()]);
        int lastPos = -1;
        if (lastPositions != null && lastPositions.length != 0) {
            int max = Integer.MIN_VALUE;
            for (int i = 0; i < lastPositions.length; ++i)
                max = Math.max(max, lastPositions[i]);
            lastPos = max;
        }
        return lastPos;
    }

    /***
     * 开始刷新
     */
    protected void onRefreshStart() {}

    @Override public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The list and homeAdapter are created here, so they exist only after this call.
        showRefreshableContent(createRecyclerView());
    }

    /**
     * The initial load always asks for the first page with the current page size.
     */
    @Override protected com.valrabex.lib.http.CacheEntry createRequest(Object... params) {return createPageRequest(getFirstPageIndex(), getPageSize());}

    @Override public void onRefresh() {
        // Without a network the toast is shown and setRefreshing(false) turns the pull-to-refresh
        // indicator back off.
        if (DeviceUtil.isNetworkAvailable()) {
            refresh();
        } else {
            showToast(R.string.toast_network_none);
            setRefreshing(false);
        }
    }

    @Override public void onLoadMore() {
        if (DeviceUtil.isNetworkAvailable()) {
            loadMore();
        } else {
            // Load-more without a network only shows the toast; no task is started.
            showToast(R.string.toast_network_none);
        }
    }

    /**
     * 连接空数据处理事件
     */
    protected void onListReset() {}


    protected void showLoadError(int errorType, String errorMsg) {showToast(R.string.toast_network_error_try);}

    @Override
    protected boolean startLoad(Object... params) {
        loadRequested = true;
        return super.startLoad(params);
    }

    @Override
    protected boolean startRefresh(Object... params) {
        loadRequested = true;
        return super.startRefresh(params);
    }

    @Override
    protected boolean handleResult(T o) {
        // Replaces the list with the extracted items and returns whether any arrived; onDataLoaded
        // uses that to show either the content or the empty view.
        List<?> list = extractItems(o);
        updateList(list, false);
        return !CollectionUtil.isEmpty((Collection) list);
    }

    protected void onDataLoaded(T o) {
        if (handleResult(o)) {hideEmptyView();showContentView();}
        else {hideContentView();showEmptyView();}
    }

    protected void onLoadFailed(int requestId, String errorMsg) {}

    @Override
    protected boolean tryRefreshOnNetwork(boolean networkEstablished) {
        // A refresh starts only when networkEstablished is true, the device still reports a
        // connection and refresh is enabled; the return tells the caller whether it started.
        boolean shouldRefresh = false;
        if (networkEstablished) {
            if (DeviceUtil.isNetworkAvailable() && isRefreshEnabled()) {
                refresh();
                shouldRefresh = true;
            }
        }
        return shouldRefresh;
    }

    /******************************************************************************************************************/
    /**********************************************底部主动加载与刷新************************************************/
    /******************************************************************************************************************/
    /**
     * desc:加载更多
     */
    public void loadMore() {
        if (!isFinishing()) {
            //加载更多时取消刷新
            cancelRefresh();
            // Requests the page after the current one, e.g. pageIndex 2 asks for page 3. pageIndex
            // itself advances only in updateList once items are appended, so a cancelled request
            // leaves it unchanged.
            com.valrabex.lib.http.CacheEntry request = createPageRequest(this.pageIndex + 1, this.pageSize);
            // Stored so isLoadingMore and cancelLoadMore can find the running task.
            loadMoreTask = new com.rentalor.http.task.RequestTask(request.request);
            loadMoreTask.setCallback(new LoadMoreCallback(this, request.resultClass));
            loadMoreTask.execute();
        }
    }

    /**
     * 刷新
     */
    public void refresh() {
        if (!isFinishing()) {
            // 加载更多和刷新不能同时
            cancelLoadMore();
            // 重置为首页页码
            this.pageIndex = firstPageIndex;
            // 开始刷新请求
            com.valrabex.lib.http.CacheEntry request = createPageRequest(this.pageIndex, this.pageSize);
            // Stored so isRefreshing and cancelRefresh can find the running task.
            refreshTask = new com.rentalor.http.task.RequestTask(request.request);
            refreshTask.setCallback(new RefreshCallback(this, request.resultClass));
            refreshTask.execute();
        }
    }

    /**
     * desc:追加加载更多的数据
     */
    protected void appendItems(T result) {
        List<?> list = extractItems(result);
        updateList(list, true);
    }

    /**
     * desc:刷新当前recyclerView
     *
     * @param list   adapter数据
     * @param append true，追加LoadMore数据，false，替换为Refresh数据
     */
    protected void updateList(List<?> list, boolean append) {
        // The footer is reset before both appends and replacements.
        homeAdapter.resetFooter();
        RecyclerAdapterBase adapter = (RecyclerAdapterBase) recyclerView.getAdapter();
        if (append) {
            adapter.addData(list);
            adapter.notifyDataSetChanged();

            DebugLog.debug(getLogTag(), "invalidateXListView add all size=" + CollectionUtil.size(list));

//            不足一页时没有更多数据
            if (CollectionUtil.size(list) < pageSize) hasNoMoreData = true;
            // A short page marks the end. With pageSize 5, appending 3 items sets hasNoMoreData so
            // checkLoadMore stops asking, and pageIndex still advances by one.
            pageIndex++;
        } else {
            adapter.setData(list);
            adapter.notifyDataSetChanged();

//            初始化第一页的情况
            if (CollectionUtil.isEmpty((Collection) list)) hasNoMoreData = true;
            else hasNoMoreData = false;
            // A replacement resets to the first page; an empty first page marks the end, and a
            // non-empty one clears the flag so paging resumes.
            pageIndex = firstPageIndex;
        }
    }

    /**
     * 取消刷新
     */
    protected void cancelRefresh() {
        // Acts only on a running task; nulling the field makes isRefreshing report false
        // afterwards.
        if (isRefreshing()) {
            refreshTask.cancel();
            refreshTask = null;
            setRefreshing(false);
        }
    }

    /**
     * 查看是否正在刷新过程
     */
    protected boolean isRefreshing() {return refreshTask != null && refreshTask.isRunning();}

    /**
     * 取消加载更多
     */
    protected void cancelLoadMore() {
        if (isLoadingMore()) {
            loadMoreTask.cancel();
            loadMoreTask = null;
            homeAdapter.resetFooter();
        }
    }

    /**
     * 查看是否正在加载更多
     */
    protected boolean isLoadingMore() {return loadMoreTask != null && loadMoreTask.isRunning();}

    @Override public void onDestroy() {
        super.onDestroy();
        // Any refresh or load-more still running is cancelled when the fragment is destroyed.
        cancelRefresh();
        cancelLoadMore();
    }

    protected RecyclerView getRecyclerView() {return recyclerView;}

    protected HomeAdapter getHomeAdapter() {return homeAdapter;}

    protected int getPageSize() {return pageSize;}

    protected int getFirstPageIndex() {return firstPageIndex;}
}
