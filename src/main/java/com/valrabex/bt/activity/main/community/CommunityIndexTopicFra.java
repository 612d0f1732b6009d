/*
 * Shows the community page: a header of banners with a tab switch, over a pullable list of topics.
 * Banners and topics come from two requests, told apart by BANNER_REQUEST and TOPIC_REQUEST. Their
 * callbacks hand the results back, the topics through onTopicResult. The postTab flag picks which
 * topic list createRequest asks for, and every topic load asks for the first page again. The
 * fragment listens for theme changes from onActivityCreated until onDestroy, and it starts or
 * stops the banner's auto scroll as it is shown, hidden or stopped.
 */
package com.valrabex.bt.activity.main.community;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.rentalor.adapter.AdapterDataObserver;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.activity.aframe.BtHttpFrameXlvFragment;
import com.valrabex.bt.adapter.topic.action.TopicActions;
import com.valrabex.bt.api.PostApi;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.main.CommunityIndexTopicResult;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicListResult;
import com.valrabex.bt.helper.SchemeRouter;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.http.CacheEntry;

import java.util.List;

/**
 * 话题: the community's banners over the users' topics, newest first (post tab) or hottest first
 * (hot tab). Pulling the list reloads the first page of the tab shown.
 */
public class CommunityIndexTopicFra extends BtHttpFrameXlvFragment<TopicListResult> implements ThemeChangeListener, TabSwitchListener, AdapterDataObserver
{
    /**
     * Request ids passed to request, so that the banner load and the topic load are kept apart.
     */
    private static final int BANNER_REQUEST = 1;

    private static final int TOPIC_REQUEST = 2;

    CommunityHeaderView bannerView;

    private CommunityTopicAdapter photoAdapter;

    /**
     * True asks for the latest topics of all users, and false asks for the signed-in user's own
     * topics. The page starts on the post tab.
     */
    private boolean postTab = true;

    public static CommunityIndexTopicFra newInstance(Context context)
    {
        return (CommunityIndexTopicFra) instantiate(context, CommunityIndexTopicFra.class.getName());
    }

    CommunityTopicAdapter getPhotoAdapter()
    {
        return photoAdapter;
    }

    /**
     * getBannerAt can give null, so a position with no banner neither routes nor records the click
     * event.
     */
    final void onBannerClick(int position)
    {
        Banner banner = bannerView.getBannerAt(position);
        if (banner != null)
        {
            SchemeRouter.routeActivity(getActivity(), banner.getType(), banner.getExtend(), banner.getTitle(), banner.getProduct_type());
            trackEvent("CLICK_MAIN_TAB_COMMUNITY_BANNER");
        }
    }

    /**
     * The refresh flag goes to the callback: true when the user pulled the list, false on the
     * first load.
     */
    private void requestBanners(boolean refresh)
    {
        request(BANNER_REQUEST, PostApi.postIndex(""), new CommunityTopicResultCallback(this, CommunityIndexTopicResult.class, refresh));
    }

    /**
     * Reloads the first page of the tab shown; its topics replace the list's unless loadMore.
     */
    void loadCachedTopics(boolean loadMore)
    {
        // Always asks for the start page, whatever page the list had reached. The callback gets
        // !loadMore as its replace flag, so loadMore false means the new topics replace the old
        // ones.
        request(TOPIC_REQUEST, createRequest(getStartPage(), getPageSize()).request, new CommunityTopicListCallback(this, TopicListResult.class, !loadMore));
    }

    void onTopicResult(TopicListResult result)
    {
        // A null result passes null to the adapter. The page counter goes back to the start page
        // because loadCachedTopics only ever loads that page.
        photoAdapter.showTopics(result == null ? null : result.getTopic());
        setCurrentPage(getStartPage());
        getListView().stopRefresh();
        // Load more stays on only after a full page. With a page size of 20, 20 topics leave it on
        // and 12 turn it off, as do a null result or a null list.
        getListView().setPullLoadEnable(result != null && result.getTopic() != null && result.getTopic().size() >= getPageSize());
    }

    @Override
    public boolean onTabSwitch(boolean toPostTab)
    {
        // The flag must change before the reload, since createRequest reads it to pick the API.
        postTab = toPostTab;
        loadCachedTopics(false);
        return false;
    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize)
    {
        if (postTab)
        {
            // Both answers parse as TopicListResult, which toList unwraps to its topic list.
            return new CacheEntry(TopicApi.latestUserTopics(page, pageSize), TopicListResult.class);
        }
        return new CacheEntry(TopicApi.userTopics(BtApp.getUserManager().getUser().getUser_id(), page, pageSize), TopicListResult.class);
    }

    @Override
    protected List<?> toList(TopicListResult data)
    {
        return data.getTopic();
    }

    /**
     * Pulling the list asks for the banners again, and the first page of topics after them.
     */
    @Override
    public void refreshPage()
    {
        requestBanners(true);
    }

    @Override
    protected void initContentView()
    {
        // The banner header is added before the adapter is set, so it sits above the topic rows.
        // The fragment itself takes the tab switches and the topic clicks.
        bannerView = new CommunityHeaderView(getActivity());
        bannerView.setBannerItemClickListener(new CommunityTopicClickListener(this));
        bannerView.setTabSwitchListener(this);
        getListView().addHeaderView(bannerView.getContentView());
        photoAdapter = new CommunityTopicAdapter();
        photoAdapter.setOnItemClickListener(this);
        getListView().setAdapter(photoAdapter);
    }

    @Override
    public void onItemClick(int position, View view)
    {
        TopicActions.openDetailOrProfile(getActivity(), view, (Topic) photoAdapter.getItem(position));
    }

    @Override
    public void onThemeChanged(int newThemeId)
    {
        // Theme changes can still arrive after the page starts finishing, and the views are then
        // left alone.
        if (isFinishing())
        {
            return;
        }
        getDecorView().setBackgroundColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.pageBackground));
        bannerView.applyTheme(newThemeId);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The list must exist before both loads start: the banners here, and the topics through
        // refresh.
        initListView();
        ThemeManager.getInstance().addListener(this);
        requestBanners(false);
        refresh();
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        ThemeManager.getInstance().removeListener(this);
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        if (hidden)
        {
            // Auto scroll runs only while the fragment is shown. onStop also stops it, and here
            // only showing the fragment again restarts it.
            bannerView.stopAutoScroll();
        }
        else
        {
            bannerView.startAutoScroll();
        }
    }

    @Override
    public void onStop()
    {
        super.onStop();
        bannerView.stopAutoScroll();
    }
}
