/*
 * Home fragment that shows a banner, a header and a tabbed pager of topic categories inside a
 * scrollable layout with pull-to-refresh. On activity creation it loads cached data. Refreshes and
 * login/logout broadcasts call requestHome or reload the cache. Results go through saveHomeResult,
 * which adjusts categories and merges the local recommend ids, and applyResult, which pushes them
 * into the views. The local recommend ids and loadTime are shared state: initViews reads them from
 * UserManager, each result and TaskResult updates them, and onDestroy and handleBroadcast save
 * them back.
 */
package com.valrabex.bt.activity.main.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.rentalor.adapter.AdapterDataObserver;
import com.rentalor.asyncimage.AsyncImageView;
import com.rentalor.http.request.RequestParams;
import com.rentalor.util.ChannelUtil;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.DebugLog;
import com.rentalor.util.DensityUtil;
import com.rentalor.util.LayoutParamsUtil;
import com.rentalor.util.ViewUtil;
import com.rentalor.view.Listview.XListViewHeader;
import com.rentalor.view.pager.indicator.TabTipStripIndicator;
import com.rentalor.view.scrolllayout.RefreshListener;
import com.rentalor.view.scrolllayout.ScrollListener;
import com.rentalor.view.scrolllayout.ScrollableLayout;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.DrawableIds;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.activity.aframe.BtHttpFrameVFragment;
import com.valrabex.bt.activity.personal.PersonalSignInAct;
import com.valrabex.bt.activity.search.SearchMainAct;
import com.valrabex.bt.adapter.main.HomeTopicListPageAdapter;
import com.valrabex.bt.api.TopicApi;
import com.valrabex.bt.bean.common.Banner;
import com.valrabex.bt.bean.main.HomeResult;
import com.valrabex.bt.bean.topic.TopicListCategory;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.DaytimeUtil;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.helper.ListUtils;
import com.valrabex.bt.helper.SchemeRouter;
import com.valrabex.bt.theme.ThemeBuilder;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.lib.stat.PageTracker;
import com.valrabex.lib.http.CacheEntry;
import com.valrabex.lib.http.TaskResult;

import java.util.Collection;

public class HomeFra extends BtHttpFrameVFragment implements ViewPager.OnPageChangeListener, View.OnClickListener,
        AdapterDataObserver, ScrollListener, RefreshListener, Dimens, ThemeChangeListener
{

    /**
     * Also serves as the request code for the home request, so hasRequest and cancelRequest use it
     * to detect a pending load.
     */
    private final int firstPage = 1;
    private final int pageSize = 20;
    
    ScrollableLayout scrollLayout;
    private HomeHeaderView headerView;
    private HomeBannerView bannerView;
    private TabTipStripIndicator tabIndicator;
    private ViewPager viewPager;

    private HomeTopicListPageAdapter pagerAdapter;
    private ImageView checkInView;

    /**
     * Set in initViews from the app open count and sent as a request parameter.
     */
    private int appTag;
    private String localTopicRecIds;
    private String localTopicRecInsertIds;
    /**
     * Sent with each request and passed to the pager. onResultReceived replaces it with the
     * result's expiry millis.
     */
    private long loadTime;
    
    /**
     * Registered in registerLoginReceiver for the login and logout actions, and unregistered in
     * onDestroy.
     */
    private BroadcastReceiver receiver = new HomeFraReceiver(this);
    
    /**
     * Dereferences the current user to get its id, so a user object must exist. The argument list
     * matches readCache, so both build the same parameters.
     */
    private void requestHome()
    {
        request(firstPage, TopicApi.recommendIndexForUser(BtApp.getUserManager().getUser().getUser_id(),
                appTag, 0, loadTime, 0, pageSize), new HomeFraCallback(this, HomeResult.class));
    }
    
    /**
     * Refreshes the icon only at night. In daytime the icon is left as it is.
     */
    private void checkDaytimeIcon()
    {
        if (!DaytimeUtil.isDaytime())
            updateCheckInIcon();
    }
 
    /**
     * The view is added to the decor view at the bottom-right, 66dp from the bottom and 12dp from
     * the right.
     */
    private void createCheckInView()
    {
        checkInView = new ImageView(getActivity());
        updateCheckInIcon();
        checkInView.setOnClickListener(new HomeNightSwiftClickListener(this));
        FrameLayout.LayoutParams params = LayoutParamsUtil.frameWrapParams();
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        params.bottomMargin = DensityUtil.dpToPx(66.0f);
        params.rightMargin = DensityUtil.dpToPx(12.0f);
        getDecorView().addView(checkInView, params);
        // Hidden after the updateCheckInIcon call above, so whether it shows is decided by the
        // later calls in setupCheckIn.
        ViewUtil.goneView(checkInView);
    }
 
    /**
     * Three cases: if initIfNeeded returns true, the night icon is shown; otherwise in daytime the
     * view is hidden; otherwise the day icon is shown.
     */
    final void updateCheckInIcon()
    {
        if (ThemeManager.getInstance().initIfNeeded())
        {
            ViewUtil.showView(checkInView);
            checkInView.setImageResource(DrawableIds.checkInNight);
        }
        else
        {
            if (DaytimeUtil.isDaytime())
                ViewUtil.goneView(checkInView);
            else
            {
                ViewUtil.showView(checkInView);
                checkInView.setImageResource(DrawableIds.checkInDay);
            }
        }
    }
 
    public static HomeFra newInstance(Context context)
    {
    	// Built through Fragment.instantiate from the class name, with no argument bundle.
    	return (HomeFra) HomeFra.instantiate(context, HomeFra.class.getName());
    }
    
    void setLoadTime(long loadTime)
    {
        this.loadTime = loadTime;
    }
    
    /**
     * Clears the local recommend ids and saves the empty values with the current loadTime. It then
     * stops any running task and any pending first-page request, and reloads from cache.
     */
    void handleBroadcast(Intent intent)
    {
    	localTopicRecIds = "";
        localTopicRecInsertIds = "";
        BtApp.getUserManager().saveHomeRecommendIds(localTopicRecIds, localTopicRecInsertIds, loadTime);
        
        if(isTaskRunning())
        {
            cancelTask();
        }
        if (hasRequest(firstPage))
        {
            cancelRequest(firstPage);
            // Paired with the cancelled request so the refresh header is ended here.
            scrollLayout.stopRefresh();
        }
        
        loadCached();
    }
    
    private void initBanner()
    {
        bannerView = new HomeBannerView(getActivity());
        // Registers this fragment as the banner's observer, so banner item clicks reach
        // onItemClick.
        bannerView.registerObserver(this);
        FrameLayout headerContainer = (FrameLayout) findView(ViewIds.headerContainer);
        headerContainer.addView(bannerView.getContentView());
    }
    
    private void initTopicPager()
    {
        pagerAdapter = new HomeTopicListPageAdapter(getActivity(), getChildFragmentManager());
        // Because this fragment is the indicator's page-change listener, onPageSelected runs on
        // each tab change.
        pagerAdapter.setCacheEnabled(true);
        viewPager = (ViewPager) findView(ViewIds.viewPager);
        viewPager.setAdapter(pagerAdapter);
        tabIndicator = (TabTipStripIndicator) findView(ViewIds.tabIndicator);
        tabIndicator.setExpandTabs(true);
        tabIndicator.setTypeface(FontManager.getRegularTypeface());
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(this);
    }
    
    /**
     * Must run after initTopicPager, because setViewPager reads the viewPager field that
     * initTopicPager assigns.
     */
    private void initHeader()
    {
        scrollLayout = (ScrollableLayout) findView(ViewIds.scrollLayout);
        scrollLayout.setViewPager(viewPager);
        scrollLayout.setOnScrollListener((ScrollListener) this);
        scrollLayout.setRefreshListener((RefreshListener) this);
        XListViewHeader lvHeader = scrollLayout.getRefreshHeader();
        if (lvHeader != null)
        {
            if (lvHeader.getProgressView() != null)
                FontManager.applyRegularFont(lvHeader.getHintTextView());
            if (lvHeader.getProgressView() != null)
                lvHeader.getProgressView().setColor(0xFFEC5252);
        }
    }
    
    /**
     * Example: in daytime the icon is updated only when initIfNeeded returns true, otherwise it
     * stays hidden from createCheckInView. At night it is always updated, which shows one of the
     * two icons.
     */
    private void setupCheckIn()
    {
        createCheckInView();
        if (DaytimeUtil.isDaytime())
        {
            if (ThemeManager.getInstance().initIfNeeded())
                updateCheckInIcon();
        }
        else
        {
            updateCheckInIcon();
        }
    }
    
    private void registerLoginReceiver()
    {
        IntentFilter mIntentFilter = new IntentFilter();
        mIntentFilter.addAction("com.valrabex.bt.login");
        mIntentFilter.addAction("com.valrabex.bt.logout");
        getActivity().registerReceiver(receiver, mIntentFilter);
    }
    
    /**
     * Progress is scrolledY / scrollRange; for example 150 / 300 gives 0.5. When scrollRange is 0,
     * 1.0 is used instead of a float division by zero, which would give an infinite or NaN value.
     */
    @Override
    public void onScroll(int scrolledY, int scrollRange, int lastScrollY)
    {
        headerView.onScrollProgress(scrollRange > 0 ? (float) scrolledY / scrollRange : 1.0f);
    }
    
    @Override
    public void onItemClick(int position, View v)
    {
        // Position is zero-based, so position 0 logs "click_banner_1". This event is logged even
        // when no banner exists at that position.
        trackEvent("click_banner_" + (position + 1));
        
        Banner banner = bannerView.getBanner(position);
        if (banner != null)
        {
            SchemeRouter.routeActivity(getActivity(), banner.getType(), banner.getExtend(), banner.getTitle(),
                    banner.getProduct_type());
            trackEvent("CLICK_MAIN_TAB_HOME_BANNER", banner.getTitle());
        }
    }
    
    @Override
    protected void onError(int requestCode, String error)
    {
        super.onError(requestCode, error);
        // Only this request code clears the cache and user and broadcasts logout, as the
        // environment switch does.
        if (requestCode == 100001)
        {
            BtApp.getCacheManager().clear();
            BtApp.getUserManager().clearUser();
            Intent intent = new Intent();
            intent.setAction("com.valrabex.bt.logout");
            intent.putExtra("msg", "");
            getActivity().sendBroadcast(intent);
        }
    }
    
    /**
     * Each step mutates the result in place, in the order shown. If any step throws, the remaining
     * steps are skipped and the exception is swallowed, with the stack trace printed only when
     * debug logging is on, so the result can be left partly processed.
     */
    protected void saveHomeResult(HomeResult result)
    {
        try
        {
            ListUtils.markIconShown(result, BtApp.getUserManager().getHomeTabNewIconIds());
            
            ListUtils.reorderCategoryByCode(result, ChannelUtil.getChannel());
            
            ListUtils.mergeLocalRecommend(result, localTopicRecIds, localTopicRecInsertIds);
            
            BtApp.getDatabaseHelper().markLocalRead(result.getTopic());
            
            ListUtils.buildLocalPageInfo(result);
        }
        catch (Exception e)
        {
            if (DebugLog.isEnabled())
                e.printStackTrace();
        }
    }
    
    @Override
    public void onRefresh(boolean userAutoRefresh)
    {
        // A pull while a first-page request is pending starts nothing, so repeated pulls do not
        // stack requests.
        if (!hasRequest(firstPage))
        {
            requestHome();
            checkDaytimeIcon();
        }
    }
    
    @Override
    protected boolean isValidData(Object data)
    {
        // Data is applied to the views while being validated; a null result is reported invalid.
        return applyResult((HomeResult) data);
    }
    
    @Override
    protected void onResultReceived(TaskResult taskResult)
    {
        // A null result leaves loadTime unchanged. The new value is used by the next request and
        // by applyResult.
        if (taskResult != null)
            setLoadTime(taskResult.getExpireMillis());
    }
    
    @Override
    protected void onDataReceived(Object data)
    {
        saveHomeResult((HomeResult) data);
    }
    
    @Override
    protected void initViews()
    {
        // Restores the state that requests and saveHomeResult rely on; onDestroy writes the same
        // values back.
        appTag = BtApp.getUserManager().getAppOpenCount();
        localTopicRecIds = BtApp.getUserManager().getHomeRecTopicIds();
        localTopicRecInsertIds = BtApp.getUserManager().getHomeRecInsertTopicIds();
        loadTime = BtApp.getUserManager().getHomeTopicUpdateMs();
    }
    
    /**
     * 显示banner广告
     */
    protected boolean applyResult(HomeResult result)
    {
        // A null result is rejected before any of its fields are read.
        if (result == null)
            return false;
        // Kept so that onDestroy or handleBroadcast saves the ids from the latest result.
        localTopicRecIds = result.getLocalTopicRecIds();
        localTopicRecInsertIds = result.getLocalTopicRecInsertIds();
        
        bannerView.setResult(result);
        // With banners, the header starts at progress 0 and the layout reserves the decor height
        // at the top. Without banners, the header is fully scrolled (1) and the decor height moves
        // to the bottom offset.
        if (result != null && !CollectionUtil.isEmpty((Collection) result.getBanner()))
        {
            headerView.onScrollProgress(0);
            scrollLayout.setTopOffset(getDecorHeight());
            scrollLayout.setBottomOffset(0);
        }
        else
        {
            headerView.onScrollProgress(1);
            scrollLayout.setTopOffset(0);
            scrollLayout.setBottomOffset(getDecorHeight());
        }
        // Replacing the data also resets the selection to the first tab and scrolls the indicator
        // back to its start.
        pagerAdapter.setData(result.getCategory_element());
        pagerAdapter.setPageInfos(result.getLocalPageInfoMap());
        pagerAdapter.setLoadTime(loadTime);
        pagerAdapter.notifyDataSetChanged();
        viewPager.setCurrentItem(0, false);
        tabIndicator.setCurrentItem(0);
        tabIndicator.notifyDataSetChanged();
        tabIndicator.scrollTo(0, 0);
        
        // Points the scroll layout at the first page's fragment, as onPageSelected does for other
        // pages.
        scrollLayout.getHelper().setCurrentScrollableContainer(pagerAdapter.getPageFragment(viewPager, 0));
        return true;
    }
    
    @Override
    protected CacheEntry readCache(Object... objects)
    {
        // Ignores its arguments and builds the same parameters as requestHome.
        RequestParams requestParams = TopicApi.recommendIndexForUser(BtApp.getUserManager().getUser().getUser_id(),
                appTag, 0, loadTime, 0, pageSize);
        return new CacheEntry(requestParams, HomeResult.class);
    }

    @Override
    protected void initListeners()
    {
        // Creates the header view here and adds it to the decor view, so onScroll and applyResult
        // can use it.
        headerView = new HomeHeaderView(getActivity(), getDecorView());
        getDecorView().addView(headerView.getContentView());
    }

    @Override
    protected void initData()
    {
        // Order matters: initHeader needs the pager built by initTopicPager, and setupCheckIn adds
        // the check-in view last.
        initBanner();
        initTopicPager();
        initHeader();
        setupCheckIn();
    }

    @Override
    public void onThemeChanged(int type)
    {
        // Skips all view work once the fragment is finishing.
        if (isFinishing())
            return;
        
        getDecorView().setBackgroundColor(
                ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.backgroundColor));
        headerView.refreshTheme();
        bannerView.showTip(type);
        tabIndicator.setBackgroundResource(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(),
                AttrIds.tabBackgroundColor));
        tabIndicator.setTabTextColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.tabTextColor));
        
        // Re-applies theme attributes to the views found by these ids under the decor view, then
        // refreshes them for the new theme type.
        new ThemeBuilder(this)
                .setBackgroundInGroup(getDecorView(), ViewIds.rootView, AttrIds.backgroundColor)
                .setGroupAttr(getDecorView(), ViewIds.searchBar)
                .setBackgroundInGroup(getDecorView(), ViewIds.searchIcon, AttrIds.searchIconTint)
                .setTintInGroup(getDecorView(), ViewIds.titleView, AttrIds.titleTextColor)
                .setTextColorInGroup(getDecorView(), ViewIds.subtitleView, AttrIds.tabTextColor)
                .setTextColorInGroup(getDecorView(), ViewIds.dividerView, AttrIds.subTextColor)
                .setTextColorInGroup(getDecorView(), ViewIds.tagLabel, AttrIds.secondaryTextColor)
                .setTextColorInGroup(getDecorView(), ViewIds.countLabel, AttrIds.secondaryTextColor)
                .setTextColorInGroup(getDecorView(), ViewIds.timeLabel, AttrIds.secondaryTextColor)
                .setBackgroundInGroup(getDecorView(), ViewIds.listContainer, AttrIds.backgroundColor)
                .setIntAttrInGroup(getDecorView(), ViewIds.tagLabel, AttrIds.tagTextColor, 0)
                .setIntAttrInGroup(getDecorView(), ViewIds.countLabel, AttrIds.countTextColor, 0)
                .setIntAttrInGroup(getDecorView(), ViewIds.timeLabel, AttrIds.timeTextColor, 0)
                .setTintInGroup(getDecorView(), ViewIds.footerView, AttrIds.backgroundColor)
                .createHelper().refreshTheme(type);
        
        // Called last so the check-in icon reflects the new theme state.
        updateCheckInIcon();
    }
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        // The layout is set before the theme listener and receiver are registered and before the
        // cache load. onDestroy releases both registrations.
        setContentLayout(LayoutIds.fragmentHome);
        ThemeManager.getInstance().addListener(this);
        registerLoginReceiver();
        
        loadCached();
    }
    
    @Override
    public void onClick(View v)
    {
        // Dispatches by view id; clicks from any other id are ignored.
        if (v.getId() == ViewIds.searchButton)
        {
            SearchMainAct.start(getActivity());
            trackEvent("CLICK_MAIN_TAB_HOME_SEARCH");
        }
        else if (v.getId() == ViewIds.checkInButton)
        {
            PersonalSignInAct.launch(getActivity());
            trackEvent("click_Main_CheckIn");
        }
    }
    
    @Override
    public void onDestroy()
    {
        super.onDestroy();
        unregisterReceiver2(receiver);
        ThemeManager.getInstance().removeListener(this);
        // Saves the ids and loadTime after unregistering, so the next initViews restores them.
        BtApp.getUserManager().saveHomeRecommendIds(localTopicRecIds, localTopicRecInsertIds, loadTime);
    }
    
    @Override
    public void onPageScrollStateChanged(int state)
    {
        
    }
    
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels)
    {
        
    }
    
    @Override
    public void onPageSelected(int position)
    {
        // Drops pending image loads before switching the scroll container to the newly selected
        // page.
        AsyncImageView.clearPendingLoads();
        scrollLayout.getHelper().setCurrentScrollableContainer(pagerAdapter.getPageFragment(viewPager, position));
        TopicListCategory category = pagerAdapter.getDataItem(position);
        if (category != null)
        {
            // On the first visit to a tab showing a tip icon, the tip is hidden, the category id
            // is recorded through appendHomeTabNewIcon, and the category is flagged so the tip is
            // not handled again.
            if (category.isShowTipIcon())
            {
                tabIndicator.hideTip(position);
                BtApp.getUserManager().appendHomeTabNewIcon(category.getId());
                category.setAlreadyShowIcon();
            }
            
            PageTracker.onEvent(getActivity(), "CLICK_MAIN_TAB_HOME_SCENES_SWIFT", category.getTitle());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden)
    {
        super.onHiddenChanged(hidden);
        // Banner auto-scroll runs only while the fragment is visible. Being shown again also
        // rechecks the check-in icon.
        if (hidden)
            bannerView.stopAutoScroll();
        else
        {
            bannerView.startAutoScroll();
            checkDaytimeIcon();
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Matches onHiddenChanged, so a hidden fragment does not start auto-scrolling. onStop
        // always stops it.
        if (!this.isHidden())
            bannerView.startAutoScroll();
    }

    @Override
    public void onStop()
    {
        super.onStop();
        bannerView.stopAutoScroll();
    }

    @Override
    public void onResume()
    {
        super.onResume();
        // Rechecks the check-in icon each time the fragment resumes.
        checkDaytimeIcon();
    }

}
