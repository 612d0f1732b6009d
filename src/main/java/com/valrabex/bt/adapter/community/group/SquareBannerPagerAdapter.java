/*
 * Pager adapter for the banner; it makes one SquareTagBannerLayout per tag group and uses each
 * group's title as its tab label.
 */
package com.valrabex.bt.adapter.community.group;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.adapter.ExPagerAdapter;
import com.valrabex.bt.bean.community.group.square.SquareItemOptTag;
import com.valrabex.bt.view.community.SquareTagBannerLayout;

class SquareBannerPagerAdapter extends ExPagerAdapter<SquareItemOptTag> {
	
	final SquareBannerHolder holder;
	
	SquareBannerPagerAdapter(SquareBannerHolder holder) {
		this.holder = holder;
	}
	
	@Override
	protected View getItemView(ViewGroup viewGroup, int position) {
		// Each page is built from its index and its tag group's elements. A
		// SquareBannerClickListener sends tag taps up through the holder.
		SquareTagBannerLayout layout = new SquareTagBannerLayout(viewGroup.getContext(), position, getItem(position).getElements());
		layout.setOnTagClickListener(new SquareBannerClickListener(this));
		return layout;
	}
	
	@Override
	public CharSequence getPageTitle(int position) {
		return getItem(position).getTitle();
	}
}
