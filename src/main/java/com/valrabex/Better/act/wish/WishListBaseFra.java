/*
 * Base for paged wish lists. It casts the frame's adapter to WishListAdapter and narrows parsed
 * responses to lists of Wish. It stays registered on ProductEventBus from onActivityCreated until
 * onDestroy, loading the first page right after registering. Every wish event handler is empty
 * here, for subclasses to override.
 */
package com.valrabex.Better.act.wish;

import android.os.Bundle;

import com.rentalor.adapter.ExAdapter;
import com.valrabex.Better.act.aframe.BtHttpFrameXlvFragment;
import com.valrabex.Better.adapter.wish.WishListAdapter;
import com.valrabex.Better.bean.wish.Wish;
import com.valrabex.Better.event.observer.ProductEventBus;
import com.valrabex.Better.event.observer.ProductListener;

import java.util.List;

public abstract class WishListBaseFra<T> extends BtHttpFrameXlvFragment<T> implements ProductListener
{

	@SuppressWarnings("unchecked")
	protected WishListAdapter<? extends Wish> getWishAdapter()
	{
		// Must call super.getAdapter: getAdapter in this class calls this method, so an
		// unqualified call would recurse without end.
		return (WishListAdapter<? extends Wish>) super.getAdapter();
	}

	@Override
	public void onWishEdited(Wish wishEvent)
	{

	}

	@Override
	protected List<? extends Wish> parseResponseList(T responseData)
	{
		return (List<? extends Wish>) super.parseResponseList(responseData);
	}

	@Override
	public void onWishCreated(Wish wishEvent)
	{
	}

	@Override
	public void onWishDeleted(Wish wishEvent)
	{
	}

	@Override
	public void onWishFollowChanged(Wish wishEvent)
	{
	}

	@Override
	protected ExAdapter getAdapter()
	{
		return getWishAdapter();
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		ProductEventBus.getInstance().register(this);
		loadFirstPage();
	}

	@Override
	public void onDestroy()
	{
		super.onDestroy();
		ProductEventBus.getInstance().unregister(this);
	}

}
