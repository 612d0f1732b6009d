/*
 * Creates the four search result page fragments by position and gives each one the result
 * container fragment and its current keyword. getResultPage casts instantiateItem's result to
 * BaseResultPageFra. The container uses it to reach a page for updates. Tab titles come from the
 * adapter's data list of strings, so the container's title list sets the page count. Position 0 is
 * product, 1 topic, 2 post and 3 user.
 */
package com.valrabex.bt.activity.search;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;
import com.valrabex.bt.activity.search.result.BaseResultPageFra;
import com.valrabex.bt.activity.search.result.PostResultPageFra;
import com.valrabex.bt.activity.search.result.ProductResultPageFra;
import com.valrabex.bt.activity.search.result.TopicResultPageFra;
import com.valrabex.bt.activity.search.result.UserResultPageFra;

/**
 * 结果页vp
 */
class SearchResultPagerAdapter extends ExFragmentPagerStateAdapter<String> {

    /**
     * Container fragment; its keyword field seeds each new page.
     */
    final SearchMainResultFra fra;

    public SearchResultPagerAdapter(SearchMainResultFra fra, Context context, FragmentManager fragmentManager) {
        super(context, fragmentManager);
        this.fra = fra;
    }

    public BaseResultPageFra getResultPage(ViewPager container, int position) {
        // Lets callers reach a page by going through instantiateItem, passing the ViewPager as the
        // container.
        return (BaseResultPageFra) instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return (BaseResultPageFra) super.instantiateItem(container, position);
    }

    @Override
    public Fragment getItem(int position) {
        BaseResultPageFra page;
        switch (position) {
            case 0:
                // The keyword is read when the page is created, so a page made after a search
                // starts with that search's keyword.
                page = ProductResultPageFra.newInstance(getContext(), fra.keyword, position);
                page.setSearchResultFra(fra);
                break;
            case 1:
                page = TopicResultPageFra.newInstance(getContext(), fra.keyword, position);
                page.setSearchResultFra(fra);
                break;
            case 2:
                page = PostResultPageFra.newInstance(getContext(), fra.keyword, position);
                page.setSearchResultFra(fra);
                break;
            case 3:
                page = UserResultPageFra.newInstance(getContext(), fra.keyword, position);
                page.setSearchResultFra(fra);
                break;
            default:
                // Any position outside 0 to 3 gets a product page.
                page = ProductResultPageFra.newInstance(getContext(), fra.keyword, position);
                break;
        }
        return page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Title is the string at that position in the adapter's data list.
        return getDataItem(position);
    }

}
