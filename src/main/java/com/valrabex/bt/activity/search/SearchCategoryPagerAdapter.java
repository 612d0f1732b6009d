/*
 * Supplies the two category pages: position 0 is the product category fragment and every other
 * position is the topic category fragment.
 */
package com.valrabex.bt.activity.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;

class SearchCategoryPagerAdapter extends ExFragmentPagerStateAdapter {

    final SearchMainCategoryFra fra;

    public SearchCategoryPagerAdapter(SearchMainCategoryFra fra, Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        this.fra = fra;
    }

    @Override
    public Fragment getItem(int position) {
        // Only positions 0 and 1 occur because getCount returns 2; any non-zero position maps to
        // the topic page.
        return position == 0 ? SearchMainCategoryProductFra.newInstance(getContext()) : SearchMainCategoryTopicFra.newInstance(getContext());
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Titles follow the same rule as getItem, so each page and its tab label stay paired.
        return position == 0 ? "单品" : "清单";
    }

    @Override
    public int getCount() {
        return 2;
    }
}
