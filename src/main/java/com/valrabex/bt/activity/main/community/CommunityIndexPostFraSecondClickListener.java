package com.valrabex.bt.activity.main.community;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

/**
 * Forwards item clicks to the recommend page's onBannerClick with the clicked position.
 */
class CommunityIndexPostFraSecondClickListener implements AdapterDataObserver
{
	final CommunityIndexPostFra fragment;

	CommunityIndexPostFraSecondClickListener(CommunityIndexPostFra fra)
	{
		fragment = fra;
	}

	@Override
	public void onItemClick(int pos, View v)
	{
		// Only the position goes on and the clicked view is dropped, so banners are found by
		// position.
		fragment.onBannerClick(pos);
	}
}
