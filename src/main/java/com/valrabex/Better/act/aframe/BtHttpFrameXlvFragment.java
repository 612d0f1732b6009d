/*
 * Adds paging to the list fragment. createRequest builds the request for a page index and size,
 * loadFirstPage and loadNextPage run it as a refresh or load-more RequestTask, and onDataLoaded
 * replaces or appends the adapter data and updates the XListView pull flags. Starting either kind
 * of load cancels the other. The refresh indicator is either the parent's SwipeRefreshLayout or
 * the XListView header, chosen by hasRefreshLayout. findListView assigns listView and must run
 * before the methods that use it.
 */
package com.valrabex.Better.act.aframe;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.http.task.RequestTask;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DeviceUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListView;
import com.valrabex.Better.R;
import com.valrabex.Better.util.FontHelper;
import com.valrabex.lib.http.BaseRequestCallback;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * http frame 分页加载Fragment
 */
abstract public class BtHttpFrameXlvFragment<T> extends BtHttpFrameLvFragment<T>
{
	/**
	 * Set by findListView and null before it runs.
	 */
	XListView listView;
	
	/** 每页大小，默认10 */
	private int pageSize = 10;
	
	/** 是否使用下拉刷新 */
	private boolean pullEnabled = true;
	
	/** 是否使用加载更多 */
	private boolean loadMoreEnabled = true;
	
	/** 起始页码，默认0 */
	private int startPage = 0;
	
	/** 当前页码 */
	private int currentPage = startPage;

	/** 头部视图 */
	private ViewGroup headerContainer;
	/**
	 * Height that showHeader restores after hideHeader has collapsed the header to 0.
	 */
	private int headerHeight;
	private boolean headerShown = true;
	
	/** 底部视图 */
	private boolean footerEnabled = true;
	
	boolean taskStarted;
	/**
	 * At most one refresh task and one load-more task are tracked; each is set to null when
	 * cancelled.
	 */
	RequestTask refreshTask;
	RequestTask loadMoreTask;

	protected void onRefreshStart() {
	}

	protected void onLoadMoreStart() {
	}

	protected void onRefreshError(int statusCode, String description) {
		showToast(R.string.toast_network_error_try);
	}
	
	protected void onLoadMoreError(int statusCode, String description) 
	{
		
	}
	
	protected void cancelRefresh()
	{
		// Only a task that is still running is cancelled, and the matching indicator is stopped:
		// the swipe spinner or the XListView header.
		if(isRefreshing())
		{
			refreshTask.cancel();
			refreshTask = null;
			if (hasRefreshLayout()) {
				setRefreshing(false);
			}else {
				listView.stopRefresh();
			}
		}
		
	}
	
	protected void cancelLoadMore()
	{
		if(isLoadingMore())
		{
			loadMoreTask.cancel();
			loadMoreTask = null;
			listView.stopLoadMore();
		}
	}
	
	@Override
	public void onDestroy()
	{
		super.onDestroy();
		cancelRefresh();
		cancelLoadMore();
	}
	
	@Override
	public void onRefresh()
	{
		// Called by the SwipeRefreshLayout; when offline, its spinner is stopped right away so it
		// does not keep spinning.
		if(DeviceUtil.isNetworkAvailable())
		{
			loadFirstPage();
		}
		else
		{
			showToast(R.string.toast_network_none);
			setRefreshing(false);
		}
	}
	
	protected XListView getXListView()
	{
		return listView;
	}
	
	/**
	 * 获取每页大小
	 * 
	 * @return
	 */
	protected int getPageSize()
	{
		return pageSize;
	}
	
	/**
	 * 获取起始页码
	 * 
	 * @return
	 */
	protected int getStartPage()
	{
		return startPage;
	}
	
	protected abstract CacheEntry createRequest(int pageIndex, int pageSize);
	
	protected boolean isRefreshing()
	{
		return refreshTask != null && refreshTask.isRunning();
	}
	
	protected boolean isLoadingMore()
	{
		return loadMoreTask != null && loadMoreTask.isRunning();
	}
	
	public void loadFirstPage()
	{
		if(!this.isFinishing())
		{
			cancelLoadMore();
			
			// currentPage is reset before the request, so createRequest receives startPage, e.g.
			// 0.
			currentPage = startPage;
			
			CacheEntry pageRequest = createRequest(currentPage, pageSize);
			refreshTask = new RequestTask(pageRequest.request);
			refreshTask.setCallback(new RefreshCallback(this, pageRequest.resultClass));
			refreshTask.execute();
		}
	}
	
	public void loadNextPage()
	{
		if(!this.isFinishing())
		{
			cancelRefresh();
			
			// currentPage only advances in onDataLoaded, so a failed load-more asks for the same
			// page again. After pages 0 and 1 have loaded, currentPage is 1 and this requests page
			// 2.
			CacheEntry pageRequest = createRequest(currentPage + 1, pageSize);
			loadMoreTask = new RequestTask(pageRequest.request);
			loadMoreTask.setCallback(createLoadMoreCallback(pageRequest));
			loadMoreTask.execute();
		}
	}
	
	protected void hideHeader()
	{
		// 将头部视图高度置为0
		if(headerContainer != null && headerShown)
		{
			// The header is collapsed to height 0 rather than removed; headerShown keeps repeated
			// calls from reapplying it.
			View headerView = headerContainer.getChildAt(0);
			if(headerView != null)
			{
				ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
				if(layoutParams != null)
				{
					layoutParams.height = 0;
					
					headerView.setLayoutParams(layoutParams);
					
					headerShown = false;
				}
			}
		}
		
	}
	
	protected void showHeader()
	{
		// 恢复头部视图高度
		if(headerContainer != null && !headerShown)
		{
			View headerView = headerContainer.getChildAt(0);
			if(headerView != null)
			{
				ViewGroup.LayoutParams layoutParams = headerView.getLayoutParams();
				if(layoutParams != null)
				{
					layoutParams.height = headerHeight;
					
					headerView.setLayoutParams(layoutParams);
					
					headerShown = true;
				}
			}
		}
		
	}
	
	protected BaseRequestCallback<?> createLoadMoreCallback(CacheEntry pageRequest)
	{
		return new LoadMoreCallback(this, pageRequest.resultClass);
	}

	protected void onDataLoaded(List<?> datas, boolean loadMore)
	{
		ExAdapter<?> parentAdapter = getBaseAdapter();
		if(loadMore)
		{
			parentAdapter.addData(datas);
			parentAdapter.notifyDataSetChanged();
			
			// Load-more stays on only when a full page arrived: with pageSize 10, a page of 7
			// items disables it.
			listView.setPullLoadEnable(CollectionUtil.size(datas) >= pageSize);
			
			// Advanced only after the appended data is in the adapter.
			currentPage++;
		}
		else 
		{
			parentAdapter.setData(datas);
			parentAdapter.notifyDataSetChanged();
			
			if(CollectionUtil.isEmpty(datas))
			{
				// An empty first page turns off both pull gestures.
				listView.setPullRefreshEnable(false);
				listView.setPullLoadEnable(false);
			}
			else 
			{
				// With a SwipeRefreshLayout present, the XListView header pull stays off so only
				// the swipe layout handles pull-down.
				listView.setPullRefreshEnable(hasRefreshLayout() ? false : pullEnabled);
				listView.setPullLoadEnable(loadMoreEnabled && CollectionUtil.size(datas) >= pageSize);
			}
			
			currentPage = startPage;
		}
		
		if(listView.needHideHeader())
		{
			hideHeader();
		}
		else 
		{
			showHeader();
		}
	}
	
	@Override
	protected boolean invalidateContent(T result)
	{
		List<?> itemList = toList(result);
		onDataLoaded(itemList, false);
		return !CollectionUtil.isEmpty(itemList);
	}
	
	@Override
	protected boolean executeHttpTask(Object ... requestParams)
	{
		taskStarted = true;
		
		return super.executeHttpTask(requestParams);
	}
	
	@Override
	protected boolean executeRefreshTask(Object ... requestParams)
	{
		taskStarted = true;
		
		return super.executeRefreshTask(requestParams);
	}
	
	@Override
	protected CacheEntry getHttpParams(Object ... requestParams)
	{
		// Frame and refresh tasks from the parent always request the start page with the current
		// page size.
		return createRequest(getStartPage(), getPageSize());
	}
	
	protected void showData(T result)
	{
		if(invalidateContent(result))
		{
			hideEmptyTip();
			showContent();
		}
		else 
		{
			hideContent();
			showEmptyTip();
		}
	}

	@Override
	protected boolean showRefreshLoading(boolean forceThread)
	{
		boolean hasLoaded = false;
		// Returns true only when a refresh indicator was started. That needs forceThread, an
		// available network and pull refresh enabled on either the XListView or the swipe layout.
		if(forceThread && DeviceUtil.isNetworkAvailable())
		{
			if(listView.isPullRefreshEnable() || isRefreshEnabled())
			{
				hasLoaded = true;
				
				if(hasRefreshLayout())
				{
					setRefreshing(true);
				}
				else 
				{
					listView.startRefresh(footerEnabled);
				}
			}
		}
		return hasLoaded;
	}
	
	protected void appendData(T result)
	{
		// The load-more path: rows are appended and currentPage advances.
		onDataLoaded(toList(result), true);
	}
	
	/**
	 * 开启或禁用下拉刷新
	 * 
	 * @param pullEnabled
	 */
	protected void setPullEnabled(boolean pullEnabled)
	{
		// Turning pull-to-refresh off also cancels a refresh that is already running; repeating
		// the current value does nothing.
		if(pullEnabled != this.pullEnabled)
		{
			if(!pullEnabled)
			{
				cancelRefresh();
			}
			
			listView.setPullRefreshEnable(pullEnabled);
			
			this.pullEnabled = pullEnabled;
		}
	}

	/**
	 * 设置每页大小，默认为10
	 * 
	 * @param pageSize
	 */
	protected void setPageSize(int pageSize)
	{
		this.pageSize = pageSize;
	}
	
	@Override
	protected ListView findListView()
	{
		// Assigns listView as a side effect, so getXListView and the paging methods depend on this
		// having run.
		listView = ViewUtil.findView(getActivity(), R.id.xlv);
		FontHelper.setFont(listView.getHeaderHintView());
		FontHelper.setFont(listView.getFooterHintView());
		FontHelper.setFont(listView.getHeaderTimeView());
		listView.getHeaderIndicator().setColor(0xFFFFB400);
		listView.setXListViewListener(new XListViewCallback(this));
		return listView;
	}
	
	@Override
	protected ListView getContentListView()
	{
		return getXListView();
	}
	
}
