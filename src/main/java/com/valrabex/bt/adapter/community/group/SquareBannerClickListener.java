/*
 * Relays a banner tag tap to the square click listener, reached through the pager adapter, its
 * banner holder and that holder's square adapter.
 */
package com.valrabex.bt.adapter.community.group;

import com.valrabex.bt.bean.community.group.square.SquareItemOptTagBanner;
import com.valrabex.bt.view.community.OnTagClickListener;

class SquareBannerClickListener implements OnTagClickListener {
	
	final SquareBannerPagerAdapter pagerAdapter;
	
	SquareBannerClickListener(SquareBannerPagerAdapter pagerAdapter) {
		this.pagerAdapter = pagerAdapter;
	}
	
	@Override
	public void onTagClick(String tag, SquareItemOptTagBanner banner) {
		// The square's listener is optional; with none set, tag taps are ignored.
		if (pagerAdapter.holder.adapter.listener != null) {
			pagerAdapter.holder.adapter.listener.onBannerTagClick(tag, banner);
		}
	}
}
