/*
 * Hosts the four search result pages (product, topic, post, user) in a ViewPager with a tab strip.
 * It also keeps the current keyword and per-page result data keyed by position. search stores the
 * keyword and, once the layout is ready, tells the neighbour pages to update their key, drops all
 * cached page data, and sets the key on the current page. Pages use getPage, putPage and
 * removePage on the shared map. Switching tabs scrolls the new page to top, fires the refresh
 * listener, and sends a tracking event.
 */
package com.valrabex.bt.activity.search;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;

import com.rentalor.util.ViewUtil;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.search.result.BaseResultPageFra;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.lib.activity.JzydFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 搜索结果页面容器
 * 持有4个结果页面的ViewPager
 */
public class SearchMainResultFra extends JzydFragment implements OnPageChangeListener {

    private ViewPager viewPager;
    private TabStripIndicator tabIndicator;
    /**
     * Created only on the first putPage, so getPage, removePage and clearPages all handle null.
     */
    private HashMap<Integer, SearchResultPageData> pages;
    private SearchResultPagerAdapter pagerAdapter;
    private SearchResultRefreshListener refreshListener;
    /**
     * Read by the pager adapter when it creates a page, so pages created later start with the
     * latest keyword.
     */
    String keyword;

    /**
     * Set once after setContentLayout returns; until then search only stores the keyword.
     */
    private boolean ready;

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initData() {
        ViewUtil.setBackgroundCompat(getDecorView(), (Drawable) null);

        pagerAdapter = new SearchResultPagerAdapter(this, getActivity(), getChildFragmentManager());
        // Tab titles come from this list, so its size decides the number of tabs and pages.
        pagerAdapter.setData(buildTabTitles());
        viewPager = (ViewPager) findView(ViewIds.search_result_pager);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator = (TabStripIndicator) findView(ViewIds.search_result_tab_indicator);
        tabIndicator.setSelectedTabBold(true);
        tabIndicator.setTypeface(FontManager.getRegularTypeface());
        // The indicator is bound to the pager before the page listener is set on it.
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(this);
    }

    private void refreshPage(String keyword, int position) {
        // Out-of-range positions are skipped, such as -1 when page 0 is current or 4 when page 3
        // is current.
        if (position >= 0 && position < pagerAdapter.getCount()) {
            BaseResultPageFra page = pagerAdapter.getResultPage(viewPager, position);
            if (page != null) {
                page.updateSearchKey(keyword);
            }
        }
    }

    public void search(String keyword) {
        this.keyword = keyword;
        if (ready) {
            // For example, with page 1 current, pages 0 and 2 get updateSearchKey and page 1 gets
            // setSearchKey below.
            refreshPage(keyword, viewPager.getCurrentItem() - 1);
            refreshPage(keyword, viewPager.getCurrentItem() + 1);
            // Cached data is cleared after the neighbour updates and before the current page takes
            // the new key, so no page reads results for the old keyword from the map.
            clearPages();
            // Unlike refreshPage, no null check is made here.
            pagerAdapter.getResultPage(viewPager, viewPager.getCurrentItem()).setSearchKey(keyword);
        }
    }

    public SearchResultPageData getPage(int currentItem) {
        // Returns null when nothing was stored for that position or the map does not exist yet.
        return pages == null ? null : pages.get(currentItem);
    }

    public void removePage(int currentItem) {
        if (pages != null) {
            pages.remove(currentItem);
        }
    }

    private void clearPages() {
        if (pages != null) {
            pages.clear();
        }
    }

    /**
     * Replaces any data already stored for the position; always returns true.
     */
    public boolean putPage(int position, SearchResultPageData pageData) {
        if (pages == null) {
            pages = new HashMap<>();
        }
        pages.put(position, pageData);
        return true;
    }

    public void onEmptyHook() {

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The content layout is set here, and ready is set only after it returns.
        setContentLayout(LayoutIds.fragment_search_result);
        this.ready = true;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Works through the adapter, which returns the page fragment for the position.
        pagerAdapter.getResultPage(viewPager, position).scrollToTopIfNeeded();
        notifyRefresh();
        trackTabChecked(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    public void notifyRefresh() {
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    private List<String> buildTabTitles() {
        List<String> titles = new ArrayList<>(4);
        titles.add("单品");
        titles.add("清单");
        titles.add("帖子");
        titles.add("用户");
        return titles;
    }

    private void trackTabChecked(int position) {
        // Positions 0 to 3 match the tab order in buildTabTitles; any other position sends no
        // event.
        switch (position) {
            case 0:
                trackEvent("SEARCH_RESULT_PRODUCT_CHECKED");
                break;
            case 1:
                trackEvent("SEARCH_RESULT_TOPIC_CHECKED");
                break;
            case 2:
                trackEvent("SEARCH_RESULT_POST_CHECKED");
                break;
            case 3:
                trackEvent("SEARCH_RESULT_USER_CHECKED");
                break;
        }
    }

    public void setRefreshListener(SearchResultRefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }
}
