/*
 * Simplest paging fragment: once the activity is created, it lays out the XListView without a
 * SwipeRefreshLayout through showPlainList.
 */
package com.valrabex.Better.act.aframe;

import android.os.Bundle;

import com.rentalor.adapter.AdapterDataObserver;

/**
 * http frame 分页加载简易Fragment - 不分段|接口实现子类
 */
public abstract class BtHttpFrameXlvSimpleFra<T> extends BtHttpFrameXlvFragment<T> implements AdapterDataObserver
{
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		
		showPlainList();
	}
	
	
}
