/*
 * Shows search categories as ViewPager pages under a tab strip and logs an event whenever a page
 * is selected. initData builds a pager adapter with caching enabled over the child fragment
 * manager, links pager and indicator, and hands this fragment to the indicator as its page change
 * listener so selections come back here.
 */
package com.valrabex.bt.activity.search;

import android.os.Bundle;
import android.support.v4.view.ViewPager;

import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.lib.activity.JzydFragment;

public class SearchMainCategoryFra extends JzydFragment implements ViewPager.OnPageChangeListener {

    private TabStripIndicator tabIndicator;
    private SearchCategoryPagerAdapter pagerAdapter;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        pagerAdapter = new SearchCategoryPagerAdapter(this, getActivity(), getChildFragmentManager());
        pagerAdapter.setCacheEnabled(true);
        ViewPager pager = (ViewPager) findView(ViewIds.categoryViewPager);
        pager.setAdapter(pagerAdapter);
        tabIndicator = (TabStripIndicator) findView(ViewIds.categoryTabIndicator);
        tabIndicator.setExpandTabs(true);
        tabIndicator.setTypeface(FontManager.getRegularTypeface());
        tabIndicator.setViewPager(pager);
        tabIndicator.setOnPageChangeListener(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentLayout(LayoutIds.fragmentSearchMainCategory);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Any position other than 0 counts as the topic page.
        if (position == 0) { //产品
            trackEvent("SEARCH_CATEGORY_PRODUCT_CHECKED_COUNT");
        } else { //话题
            trackEvent("SEARCH_CATEGORY_TOPIC_CHECKED_COUNT");
        }
        // The image memory cache is cleared on each page selection, after the event is logged.
        AsyncImageView.clearMemoryCache();
    }

}
