/*
 * List-backed layer of the HTTP frame fragment. toList turns the request result into a list, which
 * is pushed into the list view's ExAdapter. Whether that list is empty tells the frame to show
 * content or the empty tip. showPlainList and showRefreshableList find the list view and pass it
 * to the view frame, with or without a pull-to-refresh wrapper.
 */
package com.valrabex.Better.act.aframe;

import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.rentalor.adapter.ExAdapter;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.ViewUtil;
import com.valrabex.Better.R;

import java.util.List;

/**
 * http frame BaseAdapterView list类型Fragment
 */
public abstract class BtHttpFrameLvFragment <T> extends BtHttpFrameVFragment<T>
{
	/**
	 * 设置adapter
	 * 
	 * @param adapter
	 */
	protected void setAdapter2(ExAdapter<?> adapter)
	{
		getContentListView().setAdapter(adapter);
	}
	
	@Override
	protected boolean invalidateContent(T result)
	{
		// getBaseAdapter unwraps a header-wrapped adapter, so this still works after header or
		// footer views have been added.
		ExAdapter<?> adapter = getBaseAdapter();
		
		List<?> datas = toList(result);
		adapter.setData(datas);
		adapter.notifyDataSetChanged();
		
		// True means there are rows to show; a null or empty list yields false.
		return !CollectionUtil.isEmpty(datas);
	}
	
	/**
	 * 将请求返回对象result转换为list
	 * 
	 * @param result
	 */
	protected List<?> toList(T result)
	{
		// The default assumes the result already is a List; for any other type this cast throws
		// ClassCastException, so such subclasses override it.
		return (List<?>)result;
	}
	
	protected void showRefreshableList()
	{
		showRefreshableContent(findListView());
	}
	
	protected void showPlainList()
	{
		setContentView(findListView());
	}
	
	protected ListView findListView()
	{
		return ViewUtil.findView(getActivity(), R.id.lv);
	}
	
	protected ListView getContentListView()
	{
		return (ListView)getContentView();
	}
	
	protected ExAdapter<?> getBaseAdapter()
	{
		// ListView wraps its adapter in HeaderViewListAdapter when it has headers or footers, so
		// the ExAdapter has to be read from getWrappedAdapter.
		return getContentListView().getAdapter() instanceof HeaderViewListAdapter
				? (ExAdapter<?>)((HeaderViewListAdapter)getContentListView().getAdapter()).getWrappedAdapter()
				: (ExAdapter<?>)getContentListView().getAdapter();
	}
	
}
