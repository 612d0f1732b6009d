/*
 * Binds the square's banner row: a ViewPager of tag pages with a tab strip indicator above it.
 * Pages are rebuilt only when the square adapter's bannerDirty flag is set, so ordinary rebinding
 * while scrolling keeps the current page. Each selected page is logged as a tracking event.
 */
package com.valrabex.bt.adapter.community.group;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.rentalor.adapter.ExViewHolderBase;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.community.group.square.SquareItemBanner;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.lib.stat.PageTracker;

final class SquareBannerHolder extends ExViewHolderBase implements ViewPager.OnPageChangeListener {
	
	final GroupSquareAdapter adapter;
	private SquareBannerPagerAdapter bannerAdapter;
	private ViewPager pager;
	private TabStripIndicator indicator;
	
	SquareBannerHolder(GroupSquareAdapter adapter) {
		this.adapter = adapter;
	}
	
	@Override
	public int getLayoutId() {
		return LayoutIds.item_square_banner;
	}

	@Override
	public void initConvertView(View view) {
		// One pager adapter per convert view, with view caching enabled.
		bannerAdapter = new SquareBannerPagerAdapter(this);
		bannerAdapter.setViewCacheEnabled(true);
		
		pager = (ViewPager) view.findViewById(ViewIds.pager);
		pager.setAdapter(bannerAdapter);
		
		indicator = (TabStripIndicator) view.findViewById(ViewIds.indicator);
		indicator.setTypeface(FontManager.getRegularTypeface());
		indicator.setViewPager(pager);
		// The indicator is attached to the pager, so page changes reach this holder through the
		// indicator.
		indicator.setOnPageChangeListener(this);
	}

	@Override
	public void invalidateConvertView() {
		// Skipped unless new square data arrived, so scrolling the list does not snap the pager
		// back to its first page.
		if (adapter.bannerDirty) {
			SquareItemBanner banner = (SquareItemBanner) adapter.getItem(position);
			bannerAdapter.setData(banner.getTags());
			bannerAdapter.notifyDataSetChanged();
			// Moves the pager, indicator and tab scroll back to the first tab for the new data.
			pager.setCurrentItem(0);
			indicator.setCurrentItem(0);
			indicator.notifyDataSetChanged();
			indicator.scrollTo(0, 0);
			// Cleared so later binds keep the user's page until the next updateWithResult.
			adapter.bannerDirty = false;
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
		
	}

	@Override
	public void onPageSelected(int position) {
		// Logs the page number counting from 1, so page index 0 is sent as "1".
		PageTracker.onEvent(indicator.getContext(), "MAIN_COMMUNITY_SQUARE_BANNER_TAB_SHOW_COUNT", String.valueOf(position + 1));
	}
	
}
