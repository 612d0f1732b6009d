/*
 * One page of the home screen's topic pager: a topic list whose category, read from the fragment
 * arguments, chooses the API for each page request. When setPageInfo has supplied page info with
 * topics, refresh shows them at once with their page number and sends no request. Otherwise the
 * base refresh runs, and the overrides below supply the request and handle, save and append the
 * results. Banners held in the page info are merged into the topic list after every load and
 * append. Only the page at pager position 0 tracks scroll state and item positions and sends
 * pingbacks for topics scrolled past or clicked.
 */
package com.valrabex.bt.activity.main.home;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;

import com.rentalor.http.request.RequestParams;
import com.rentalor.util.DebugLog;
import com.rentalor.util.ViewUtil;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DimenIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.adapter.topic.BaseTopicAdapter;
import com.valrabex.bt.adapter.topic.PositionListener;
import com.valrabex.bt.adapter.topic.action.TopicActions;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.main.HomeTopicPageInfo;
import com.valrabex.bt.bean.topic.Topic;
import com.valrabex.bt.bean.topic.TopicBanner;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.bean.topic.TopicListResult;
import com.valrabex.bt.bean.topic.detail.TopicDetail;
import com.valrabex.bt.bean.topic.detail.TopicDetailIdsParam;
import com.valrabex.bt.fragment.topic.base.TopicListMultiBaseFra;
import com.valrabex.bt.helper.ListUtils;
import com.valrabex.bt.manager.pingback.PingbackBuilder;
import com.valrabex.lib.http.CacheEntry;
import com.valrabex.lib.http.TaskResult;

import java.util.List;

public class HomePageTopicMultiFra extends TopicListMultiBaseFra implements AbsListView.OnScrollListener, HomeTopicPageView, PositionListener {

    private TopicListCategory category;
    /**
     * Index of this page in the home pager, taken from the arguments. 0 marks the first page, the
     * only one that tracks scrolling and sends pingbacks.
     */
    private int position;
    /**
     * Position given by setPageInfo, kept apart from the argument-based position and returned by
     * getListPosition.
     */
    private int listPosition;
    /**
     * Updated only on the first page, where this fragment is the list's scroll listener; on other
     * pages it stays idle.
     */
    private int scrollState = AbsListView.OnScrollListener.SCROLL_STATE_IDLE;
    private int appOpenCount;//打开app的次数
    /**
     * Starts from the arguments and is replaced by each response's expiry time. It is sent with
     * topic_main requests and detail parameters.
     */
    private long lastRequestMillis;//上次请求的时间戳
    /**
     * Preloaded topics, banners and page number from setPageInfo; may be null.
     */
    private HomeTopicPageInfo pageInfo;

    /**
     * These argument keys must match the ones read in initViews.
     */
    public static HomePageTopicMultiFra newInstance(Context context, TopicListCategory category, int position, long lastRequestMillis) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("topicListCategory", category);
        bundle.putInt("position", position);
        bundle.putLong("lastRequestMillis", lastRequestMillis);

        return (HomePageTopicMultiFra) instantiate(context, HomePageTopicMultiFra.class.getName(), bundle);
    }

    protected boolean handleResult(TopicListResult result) {
        // Validation also merges the page info's banners into the adapter's list, so banners
        // reappear after each load.
        boolean valid = super.isValidData(result);
        refreshBanners();
        return valid;
    }

    @Override
    public boolean refresh(Object... params) {
        boolean res = false;
        // Cached topics are shown directly, with banners merged in and the page number restored,
        // and true is returned without a request. Missing or empty page info falls back to the
        // base refresh.
        if (pageInfo != null && !pageInfo.isTopicsEmpty()) {
            this.refreshAllViews();
            ListUtils.mergeBanners(pageInfo.getTopics(), pageInfo.getBanners());
            showData(pageInfo.getData());
            setCurrentPage(pageInfo.getPage());
            res = true;
        } else {
            res = super.refresh(params);
        }
        return res;
    }

    private void refreshBanners() {
        // The adapter is redrawn only when mergeBanners reports that it changed the list.
        if (pageInfo != null && ListUtils.mergeBanners(getMultiAdapter().getData(), pageInfo.getBanners())) {
            getMultiAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public int getListPosition() {
        return listPosition;
    }

    @Override
    public List<Topic> getTopics() {
        return getMultiAdapter() == null ? null : getMultiAdapter().getData();
    }

    @Override
    public List<TopicBanner> getBanners() {
        return pageInfo == null ? null : pageInfo.getBanners();
    }

    @Override
    public View getScrollableView() {
        return getListView();
    }

    @Override
    public void onItemClick(final int position, View v) {
        // Only the first 16 items get a numbered event: item 0 becomes click_topic_1 and item 15
        // becomes click_topic_16. trackClick sends it only from the first page.
        if (position < 16) {
            trackClick("click_topic_" + (position + 1), true);
        }
        Topic topic = getMultiAdapter().getItem(position);
        if (topic != null) {
            // The detail screen opens with the adapter's topics, this index and the paging context
            // built by createDetailIdsParam.
            TopicActions.openTopicWithParam(getActivity(), v, topic, createDetailIdsParam(getMultiAdapter(), position));

            if (topic.isOriginalTopicArticle()) { // 进入首页 - 用户推荐文章 list item点击
                trackEvent("CLICK_MAIN_TAB_HOME_USER_ARTICLES");
            } else if (topic.isVideo()) { // 进入首页 - 视频 list item点击
                // Video and news items get different events depending on whether this page is the
                // dedicated video or news tab or another tab.
                if (isVideoCategory()) {
                    trackEvent("CLICK_MAIN_TAB_HOME_VIDEO_TAB_ITEM");
                } else {
                    trackEvent("CLICK_MAIN_TAB_HOME_FIRST_TAB_VIDEO_ITEM");
                }
            } else if (topic.isNews()) { // 进入首页 - 资讯 list item点击
                if (isNewsCategory()) {
                    trackEvent("CLICK_MAIN_TAB_HOME_NEWS_TAB_ITEM");
                } else {
                    trackEvent("CLICK_MAIN_TAB_HOME_FIRST_TAB_NEWS_ITEM");
                }
            }

            // Avatar taps only record the avatar event. Other taps record the recommended or
            // new-topic event and send a click pingback.
            if (v.getId() == ViewIds.iv_avatar || v.getId() == ViewIds.fl_avatar) {
                trackEvent("CLICK_MAIN_TAB_HOME_TOPIC_AVATAR");
            } else {
                if (topic.isLocalIsRec()) {//点击了编辑推荐的文章
                    trackClick("CLICK_MAIN_TAB_HOME_RECOMMEND_TOPIC", true);
                } else if (topic.isLocalRead()) {//点击了新上架或者最新的文章
                    trackClick("CLICK_MAIN_TAB_HOME_NEW_TOPIC", true);
                }
                pingback(topic, true);
            }
        }
    }

    private boolean isVideoCategory() {
        boolean isVideo;
        // A null category counts as not video, though initViews replaces a missing category with
        // an empty one.
        if (this.category != null) {
            isVideo = "topic_video".equals(this.category.getType());
        } else {
            isVideo = false;
        }
        return isVideo;
    }

    private boolean isNewsCategory() {
        boolean isNews;
        if (this.category != null) {
            isNews = "topic_news".equals(this.category.getType());
        } else {
            isNews = false;
        }
        return isNews;
    }

    @Override
    public void setPageInfo(int position, HomeTopicPageInfo pageInfo) {
        this.listPosition = position;
        this.pageInfo = pageInfo;
    }

    @Override
    public void onBannerClick(Banner banner, boolean mini) {
        super.onBannerClick(banner, mini);
        if (banner != null) {
            if (mini) {
                trackEvent("CLICK_MAIN_HOME_TOPIC_ITEM_BANNER_MINI", banner.getTitle());
            } else {
                trackEvent("CLICK_MAIN_HOME_TOPIC_ITEM_BANNER", banner.getTitle());
            }
        }
    }

    /**
     * Packs the adapter's topics and this position together with page number, page size, last
     * update time, category type, open count and last request time.
     */
    private TopicDetailIdsParam createDetailIdsParam(BaseTopicAdapter<Topic> adapter, int position) {
        TopicDetailIdsParam detailIdsParam = TopicDetailIdsParam.newInstance(adapter.getData(), position);
        detailIdsParam.setPageNum(getPageNum());
        detailIdsParam.setPageSize(getPageSize());
        detailIdsParam.setLastTopicUpdateTimeSec(adapter.getLastUpdateTime());
        detailIdsParam.setTypeByTopicListCategory(this.category);
        detailIdsParam.setAppOpenCount(this.appOpenCount);
        detailIdsParam.setLastRequestMillis(this.lastRequestMillis);
        return detailIdsParam;
    }

    protected void saveTopics(TopicListResult result) {
        // Called from onDataReceived with each loaded result; it passes the result's topics to the
        // database helper's markLocalRead.
        BtApp.getDatabaseHelper().markLocalRead(result.getTopic());
    }

    @Override
    public void onTopicRead(TopicDetail topicDetail) {
        // Ignored once the fragment is finishing or when the detail is null; otherwise the adapter
        // updates its matching topic.
        if (isFinishing() || topicDetail == null)
            return;
        getMultiAdapter().updateTopic(topicDetail);
    }

    private void pingback(Topic topic, boolean clicked) {
        // Pingbacks come only from the first page and never for banners. Clicks are always sent.
        // Views are sent only while the list is being dragged or flung, so positions reached while
        // the list is idle are not reported.
        if(isFirstPage()) {
            //判断当前状态是否滑动以及是点击
            if (topic != null && !(topic instanceof TopicBanner)) {
                if (clicked) {//点击
                        BtApp.getPingbackManager().addPingback(PingbackBuilder.createTopicPingback(topic,clicked));
                        if (DebugLog.isEnabled() && topic != null) {
                            DebugLog.debug(getLogTag(), "pingback topic id = " + topic.getId() + ", isClick=" + clicked);
                        }
                } else {//滑动
                    if (scrollState == SCROLL_STATE_TOUCH_SCROLL || scrollState == SCROLL_STATE_FLING) {
                        BtApp.getPingbackManager().addPingback(PingbackBuilder.createTopicPingback(topic,clicked));
                        if (DebugLog.isEnabled() && topic != null) {
                            DebugLog.debug(getLogTag(), "pingback topic id = " + topic.getId() + ", isClick=" + clicked);
                        }
                    }
                }
            }
        }
    }

    private boolean isFirstPage() {
        return position == 0;
    }

    private boolean isNotListCategory() {
        // True for any category type other than topic_list; a null category gives false. initData
        // uses it to enable load-more, which matches buildRequest ignoring paging for topic_list.
        boolean isNotList = false;
        if (category != null) {
            if (!"topic_list".equals(category.getType())) {
                isNotList = true;
            }
        }
        return isNotList;
    }

    private void trackClick(String eventId, boolean isFirstPage) {
        // Sends when isFirstPage is false or when this page is at pager position 0. Every caller
        // here passes true, so events come only from the first page.
        if (!isFirstPage || position == 0) {
            trackEvent(eventId);
        }
    }

    @Override
    protected void initViews() {
        category = (TopicListCategory) getSerializableArg("topicListCategory");
        // A missing category argument is replaced by an empty one, so later type checks never see
        // null.
        if (category == null) {
            category = new TopicListCategory();
        }
        position = getInt2("position");
        // Defaults to 0 when the argument is absent.
        lastRequestMillis = getLongArg("lastRequestMillis", 0);
        appOpenCount = BtApp.getUserManager().getAppOpenCount();
    }

    @Override
    protected void onTaskSuccess(TaskResult tr) {
        if (tr != null) {
            // Each response's expiry time becomes the lastRequestMillis sent with the next
            // topic_main request and with detail parameters.
            lastRequestMillis = tr.getExpireMillis();
        }
    }

    @Override
    protected void initData() {
        onProgress(20);
        setPullRefresh(false);
        // Pull-to-refresh is off on every page; load-more is off only for topic_list.
        setLoadMore(isNotListCategory());
        // A blank header of home_list_header_height pushes the first row down by that height.
        getListView().addHeaderView(ViewUtil.createSpacer(getActivity(), getActivity().getResources().getDimensionPixelSize(DimenIds.home_list_header_height)));
        super.initData();
        // Only the first page listens to scroll state and item positions, which drive the view
        // pingbacks; its adapter also gets setFlag(true).
        if (isFirstPage()) {
            getListView().setOnScrollListener(this);
            getMultiAdapter().setFlag(true);
            getMultiAdapter().setPositionListener(this);
        }
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected boolean isValidData(Object result) {
        // Delegates to handleResult, which also merges banners.
        return handleResult((TopicListResult) result);
    }

    @Override
    protected void onDataReceived(Object result) {
        saveTopics((TopicListResult) result);
    }

    @Override
    protected void appendResult(Object result) {
        appendTopics((TopicListResult) result);
    }

    protected void appendTopics(TopicListResult result) {
        super.appendResult(result);
        refreshBanners();
    }

    @Override
    protected List toList(Object result) {
        return extractTopics((TopicListResult) result);
    }

    protected List<?> extractTopics(TopicListResult result) {
        return result.getTopic();
    }

    @Override
    protected CacheEntry createRequest(int page, int pageSize) {
        return buildRequest(page, pageSize);
    }

    /**
     * The category type picks the endpoint. topic_list and unknown types use topicsByIds with the
     * extend value and ignore paging.
     */
    private CacheEntry buildRequest(int page, int pageSize) {
        CacheEntry req;
        String type = category.getType();
        if ("topic_main".equals(type)) {
            // topic_main sends the open count, the list's last update time and lastRequestMillis
            // along with paging.
            RequestParams params = TopicApi.recommendIndex(appOpenCount, getLastUpdateTime(), lastRequestMillis, page, pageSize);
            req = new CacheEntry(params, TopicListResult.class);
        } else if ("topic_newest_list".equals(type)) {
            RequestParams params = TopicApi.newestTopics(page, pageSize);
            req = new CacheEntry(params, TopicListResult.class);
        } else if ("topic_hot_list".equals(type)) {
            RequestParams params = TopicApi.hotTopicList(page, pageSize);
            req = new CacheEntry(params, TopicListResult.class);
        } else if ("topic_user_rec_article_list".equals(type)) {
            RequestParams params = TopicApi.userRecommendArticles(page, pageSize);
            req = new CacheEntry(params, TopicListResult.class);
        } else if ("topic_news".equals(type)) {
            req = new CacheEntry(TopicApi.newsTopics(page, pageSize), TopicListResult.class);
        } else if ("topic_video".equals(type)) {
            req = new CacheEntry(TopicApi.videoTopics(page, pageSize), TopicListResult.class);
        } else if ("topic_list".equals(type)) {
            RequestParams params = TopicApi.topicsByIds(category.getExtend());
            req = new CacheEntry(params, TopicListResult.class);
        } else if ("topic_scene".equals(type)) {
            RequestParams params = TopicApi.sceneTopicList(category.getExtend(), page, pageSize);
            req = new CacheEntry(params, TopicListResult.class);
        } else {
            RequestParams params = TopicApi.topicsByIds(category.getExtend());
            req = new CacheEntry(params, TopicListResult.class);
        }
        return req;
    }

    @Override
    public void onPositionChanged(int position) {
        // Positions are ignored while the fragment is not resumed, and banners are skipped.
        if(isResumed()) {
            Topic topic = getMultiAdapter().getItem(position);
            if (topic != null && !(topic instanceof TopicBanner)) {
                pingback(topic, false);
            }
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loads right after creation: from page info when it has topics, otherwise through the
        // base refresh.
        refresh();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView absListView, int i) {
        // The last reported state decides whether onPositionChanged pingbacks are sent.
        scrollState = i;
    }

    @Override
    public void setInitialSavedState(SavedState savedState) {
        // Saved state is applied only when pageInfo is non-null and isFromPage() is true;
        // otherwise it is ignored.
        if (pageInfo != null && pageInfo.isFromPage()) {
            super.setInitialSavedState(savedState);
        }
    }


}
