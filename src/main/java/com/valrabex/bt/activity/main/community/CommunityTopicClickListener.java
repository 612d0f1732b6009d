package com.valrabex.bt.activity.main.community;

import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;

/**
 * Forwards banner item clicks to the fragment's onBannerClick with the clicked position.
 */
class CommunityTopicClickListener implements AdapterDataObserver
{
	final CommunityIndexTopicFra fragment;

	CommunityTopicClickListener(CommunityIndexTopicFra fra)
	{
		fragment = fra;
	}

	@Override
	public void onItemClick(int pos, View v)
	{
		fragment.onBannerClick(pos);
	}
}
