package com.valrabex.bt.activity.main.community;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

/**
 * Forwards item clicks to the recommend page's onCategoryClick with the clicked position.
 */
class CommunityIndexPostFraThirdClickListener implements AdapterDataObserver
{
	final CommunityIndexPostFra fragment;

	CommunityIndexPostFraThirdClickListener(CommunityIndexPostFra fra)
	{
		fragment = fra;
	}

	@Override
	public void onItemClick(int pos, View v)
	{
		// Only the position goes on and the clicked view is dropped, so categories are found by
		// position.
		fragment.onCategoryClick(pos);
	}
}
