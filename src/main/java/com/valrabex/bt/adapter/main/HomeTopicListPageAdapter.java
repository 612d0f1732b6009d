/*
 * Backs a fragment state pager of topic category pages and keeps each page's loaded state across
 * fragment destruction. When a page is destroyed, its topics, banners and page number are stored
 * in pageInfos under its position as a string. getItem hands that saved info to the new fragment
 * for the same position. refreshVersion counts notifyDataSetChanged calls and is passed to each
 * new page, and destroyItem saves only pages whose getListPosition equals the current version, so
 * pages built before a data change are not written back.
 */
package com.valrabex.bt.adapter.main;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.rentalor.adapter.ExFragmentPagerStateAdapter;
import com.rentalor.util.StringUtils;
import com.rentalor.view.pager.indicator.TabIconAdapter;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.activity.main.home.HomePageTopicMultiFra;
import com.valrabex.bt.activity.main.home.HomeTopicPageView;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.bean.topic.TopicListResult;

import java.util.HashMap;
import java.util.Map;

public class HomeTopicListPageAdapter extends ExFragmentPagerStateAdapter<TopicListCategory> implements TabIconAdapter {

    private long loadTime;
    private Map<String, HomeTopicPageInfo> pageInfos = new HashMap<>();
    /**
     * Incremented before every data refresh; given to new pages in getItem and compared in
     * destroyItem.
     */
    private int refreshVersion;

    public HomeTopicListPageAdapter(Context context, FragmentManager fm) {
        super(context, fm);
    }

    public HomeTopicPageView getPageFragment(ViewPager viewPager, int position) {
        return (HomeTopicPageView) instantiateItem(viewPager, position);
    }

    public HomeTopicPageInfo getPageInfo(String key) {
        if (StringUtils.isEmpty((CharSequence) key)) {
            return null;
        }
        return this.pageInfos.get(key);
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setPageInfos(Map<String, HomeTopicPageInfo> pageInfos) {
        // The old map is emptied before the reference is replaced, and null becomes a new empty
        // map so pageInfos is never null.
        if (this.pageInfos != null && this.pageInfos.size() > 0) {
            this.pageInfos.clear();
        }
        if (pageInfos == null) {
            pageInfos = new HashMap<>();
        }
        this.pageInfos = pageInfos;
    }

    public boolean putPageInfo(String key, HomeTopicPageInfo info) {
        if (StringUtils.isEmpty((CharSequence) key) || info == null) {
            return false;
        }
        this.pageInfos.put(key, info);
        return true;
    }

    // keeps the state of a destroyed page so it can be restored when the page is created again
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        TopicListCategory category = getDataItem(position);
        HomeTopicPageView page = (HomeTopicPageView) object;
        if (category != null && page != null && page.getListPosition() == this.refreshVersion) {
            // The key is the position as text, for example position 3 is stored under "3",
            // matching the lookup in getItem.
            HomeTopicPageInfo pageInfo = getPageInfo(String.valueOf(position));
            if (pageInfo == null) {
                pageInfo = new HomeTopicPageInfo();
                putPageInfo(String.valueOf(position), pageInfo);
            }
            pageInfo.setData(new TopicListResult(page.getTopics()));
            pageInfo.setBanners(page.getBanners());
            pageInfo.setPage(page.getPageNum());
            pageInfo.setFromPage(true);
        }
    }

    @Override
    public int getPageIconRes(int position) {
        // Returns 0 when there is no category or its tip flag is off, icTabTip otherwise.
        int i = 0;
        TopicListCategory category = getDataItem(position);
        if (category == null) {
            return i;
        }
        return category.isShowTipIcon() ? DrawableIds.icTabTip : i;
    }

    @Override
    public Fragment getItem(int position) {
        TopicListCategory category = getDataItem(position);
        HomeTopicPageView page = HomePageTopicMultiFra.newInstance(getContext(), category, position, this.loadTime);
        if (category != null) {
            // Saved state is handed over only when a category exists; the fragment is created
            // either way.
            page.setPageInfo(this.refreshVersion, getPageInfo(String.valueOf(position)));
        }
        return (Fragment) page;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return getDataItem(position).getTitle();
    }

    @Override
    public void notifyDataSetChanged() {
        // Incrementing before the super call means any page created or destroyed during the
        // refresh already sees the new version.
        this.refreshVersion++;
        super.notifyDataSetChanged();
    }
}
