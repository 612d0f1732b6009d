package com.valrabex.bt.activity.main.community;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

/**
 * Forwards item clicks to the recommend page's onRecommendPostClick with the clicked position.
 */
class CommunityIndexPostFraItemClickListener implements AdapterDataObserver
{
	final CommunityIndexPostFra fragment;

	CommunityIndexPostFraItemClickListener(CommunityIndexPostFra fra)
	{
		fragment = fra;
	}

	@Override
	public void onItemClick(int pos, View v)
	{
		// Only the position goes on and the clicked view is dropped, so the post must be found by
		// position.
		fragment.onRecommendPostClick(pos);
	}
}
