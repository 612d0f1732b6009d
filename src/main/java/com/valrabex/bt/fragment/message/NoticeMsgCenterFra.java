package com.valrabex.bt.fragment.message;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.rentalor.util.StringUtils;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.valrabex.bt.AttrIds;
import com.valrabex.bt.BtApp;
import com.valrabex.bt.LayoutIds;
import com.valrabex.bt.ResourceIds;
import com.valrabex.bt.ViewIds;
import com.valrabex.bt.bean.message.NoticeMsgType;
import com.valrabex.bt.bean.message.UnreadNoticeMsgResult;
import com.valrabex.bt.bean.message.UnreadPagMsgResult;
import com.valrabex.bt.cache.follow.UnreadMsgCache;
import com.valrabex.bt.cache.follow.UnreadMsgListener;
import com.valrabex.bt.config.Dimens;
import com.valrabex.bt.helper.FontManager;
import com.valrabex.bt.theme.ThemeBuilder;
import com.valrabex.bt.theme.ThemeChangeListener;
import com.valrabex.bt.theme.ThemeHelper;
import com.valrabex.bt.theme.ThemeManager;
import com.valrabex.bt.view.message.NoticeMsgCenterTabTipView;
import com.valrabex.lib.activity.JzydFragment;

/**
 * 公告消息中心。
 */
public class NoticeMsgCenterFra extends JzydFragment implements ViewPager.OnPageChangeListener, Dimens, NoticeMsgType, ThemeChangeListener, UnreadMsgListener {

    private NoticeMsgCenterTabTipView tabTipView;
    private TabStripIndicator tabIndicator;
    private ViewPager viewPager;
    private NoticeMsgPagerAdapter pagerAdapter;

    private UnreadNoticeMsgResult pendingResult;
    private String pendingMsgType;
    private boolean hasLikesUnread;
    private boolean hasCommentUnread;
    private boolean hasOfficialUnread;

    /**
     * @param isFloatTitle : 是否悬浮标题。
     * @param needTitleBack : 是否需要标题返回按钮。
     */
    public static NoticeMsgCenterFra newInstance(Context context, boolean isFloatTitle, boolean needTitleBack) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("isFloatTitle", isFloatTitle);
        bundle.putBoolean("needTitleBack", needTitleBack);
        return (NoticeMsgCenterFra) Fragment.instantiate(context, NoticeMsgCenterFra.class.getName(), bundle);
    }


    /**
     * 初始化所有View。
     */
    @Override
    protected void initViews() {

    }

    /**
     * 初始化所有监听器。
     */
    @Override
    protected void initListeners() {

        TextView titleTxtView;
        if (getBooleanArg("needTitleBack", false)) {
            titleTxtView = addTitleText((CharSequence) "消息");
        } else {
            titleTxtView = addTitleText((CharSequence) "消息");
        }
        titleTxtView.setId(ViewIds.titleText);
        FontManager.applyRegularFont(titleTxtView);

        titleTxtView.setOnClickListener(new CenterTitleClickListener(this));

        int bgRes = ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.rootBackground);
        getDecorView().setBackgroundResource(bgRes);
    }

    /**
     * 初始化所有数据。
     */
    @Override
    protected void initData() {

        if (getBooleanArg("isFloatTitle", false)) {
            View mTitleBg = findView(ViewIds.titleBg);
            mTitleBg.setPadding(0, getResources().getDimensionPixelSize(ResourceIds.statusBarHeight), 0, 0);
        }

        /****************** 初始化消息分类标签栏 ******************/
        pagerAdapter = new NoticeMsgPagerAdapter(this, getActivity(), getChildFragmentManager());
        pagerAdapter.setCacheEnabled(true);

        viewPager = (ViewPager) findView(ViewIds.viewPager);
        viewPager.setAdapter(pagerAdapter);

        tabIndicator = (TabStripIndicator) findView(ViewIds.tabIndicator);
        tabIndicator.setTypeface(FontManager.getRegularTypeface());
        tabIndicator.setViewPager(viewPager);
        tabIndicator.setOnPageChangeListener(this);

        tabTipView = (NoticeMsgCenterTabTipView) findView(ViewIds.tabTipView);
    }

    /**
     * 应用待选中的消息类型。
     */
    private void applyPendingMsgType() {

        selectTabByMsgType(pendingMsgType);
        pendingMsgType = null;
    }

    @Override
    public void onThemeChanged(int changeFlags) {
        if (isFinishing()) return;

        getDecorView().setBackgroundColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.windowBackgroundColor));
        getDecorView().setBackgroundResource(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.rootBackground));
        if (tabIndicator != null) {
            tabIndicator.setBackgroundResource(ThemeHelper.resolveAttrResourceId(getActivity().getTheme(), AttrIds.tabBackground));
            tabIndicator.setTabTextColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.tabTextColor));
            tabIndicator.setIndicatorColor(ThemeHelper.resolveAttrData(getActivity().getTheme(), AttrIds.tabTextColor));
        }

        new ThemeBuilder(this)
                .setTextColorInGroup(getDecorView(), ViewIds.titleText, AttrIds.titleTextColor)
                .setBackgroundInGroup(getDecorView(), ViewIds.pageBackground, AttrIds.windowBackgroundColor)
                .setGroupAttr(getDecorView(), ViewIds.themeGroup)
                .setTintInGroup(getDecorView(), ViewIds.tintedIcon, AttrIds.iconTint)
                .setTextColorInGroup(getDecorView(), ViewIds.primaryText, AttrIds.tabTextColor)
                .setTextColorInGroup(getDecorView(), ViewIds.secondaryText, AttrIds.tabTextColor)
                .setTextColorInGroup(getDecorView(), ViewIds.accentText, AttrIds.accentTextColor)
                .setTintInGroup(getDecorView(), ViewIds.tintedArrow, AttrIds.arrowTint)
                .setBackgroundInGroup(getDecorView(), ViewIds.barBackground, AttrIds.barBackgroundColor)
                .setTintInGroup(getDecorView(), ViewIds.tintedDivider, AttrIds.dividerTint)
                .createHelper()
                .refreshTheme(changeFlags);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        setContentLayout(LayoutIds.noticeMsgCenter);

        registerListeners();
        applyPendingResult();
        applyPendingMsgType();
    }

    private void registerListeners() {

        UnreadMsgCache.getInstance().addListener(this);
        ThemeManager.getInstance().addListener(this);
    }

    private void unregisterListeners() {

        UnreadMsgCache.getInstance().removeListener(this);
        ThemeManager.getInstance().removeListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        unregisterListeners();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        switch (position) {

            case 0:
                trackEvent("CLICK_MAIN_TAB_MESSAGE_NEW_NOTICE");
                break;

            case 1:
                trackEvent("CLICK_MAIN_TAB_MESSAGE_NEW_LIKE");
                break;

            case 2:
                trackEvent("CLICK_MAIN_TAB_MESSAGE_NEW_COMMENT");
                break;
        }
        refreshTab(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onStart() {
        super.onStart();

        if (!isHidden()) {
            refreshUnreadIfLoggedIn();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (!isHidden()) {
            refreshUnreadIfLoggedIn();
        }
    }

    private void refreshUnreadIfLoggedIn() {

        if (!BtApp.getUserManager().getUser().isLogin()) {
            return;
        }
        UnreadMsgCache.getInstance().requestUnreadNotice();
    }

    @Override
    public void onNoticeLoaded(UnreadNoticeMsgResult result) {
        if (isFinishing()) {
            return;
        }

        updateBadges(result);
    }

    @Override
    public void onPagLoaded(UnreadPagMsgResult result) {

    }

    /**
     * 更新各标签的未读数，当前标签的未读数清零。
     *
     * @param result
     */
    private void updateBadges(UnreadNoticeMsgResult result) {
        if (result == null) result = new UnreadNoticeMsgResult();

        int likesUnread = result.getLikesNoticeCount();
        if (likesUnread > 0) {
            hasLikesUnread = true;
        }

        int commentUnread = result.getCommentAndAtNoticeCount();
        if (commentUnread > 0) {
            hasCommentUnread = true;
        }

        int officialUnread = result.getOfficalNoticeCount();
        if (officialUnread > 0) {
            hasOfficialUnread = true;
        }

        int tag = viewPager.getCurrentItem();
        switch (tag) {
            case 0:
                officialUnread = 0;
                break;

            case 1:
                likesUnread = 0;
                break;

            case 2:
                commentUnread = 0;
                break;
        }

        tabTipView.setLikeBadge(likesUnread);
        tabTipView.setCommentBadge(commentUnread);
        tabTipView.setOfficialBadge(officialUnread);

        refreshTab(tag);
    }

    /**
     * @param tag
     */
    private void refreshTab(int tag) {

        boolean needRefresh = false;

        switch (tag) {

            case 0:
                tabTipView.setOfficialBadge(0);
                needRefresh = hasOfficialUnread;
                hasOfficialUnread = false;
                break;

            case 1:
                tabTipView.setLikeBadge(0);
                needRefresh = hasLikesUnread;
                hasLikesUnread = false;
                break;

            case 2:
                tabTipView.setCommentBadge(0);
                needRefresh = hasCommentUnread;
                hasCommentUnread = false;
                break;
        }

        NoticeMsgListFra noticeMsgListFra = (NoticeMsgListFra) pagerAdapter.instantiateItem(viewPager, tag);
        if (noticeMsgListFra != null && needRefresh) {
            noticeMsgListFra.refreshIfNeeded();
        }
    }

    /**
     * @param msgType
     */
    public void setPendingMsgType(String msgType) {

        if (tabIndicator == null) {
            pendingMsgType = msgType;
        }
    }

    /**
     * @param msgType {@link NoticeMsgType}
     */
    public void selectTabByMsgType(String msgType) {
        if (viewPager == null || StringUtils.isEmpty((CharSequence) msgType)) {
            return;
        }

        if ("6".equals(msgType) || "15".equals(msgType)) {
            viewPager.setCurrentItem(1);

        } else if ("4".equals(msgType) || "3".equals(msgType) || "14".equals(msgType) || "10".equals(msgType) || "11".equals(msgType)) {
            viewPager.setCurrentItem(2);

        } else {
            viewPager.setCurrentItem(0);
        }
    }

    /**
     * 应用待处理的未读结果。
     */
    private void applyPendingResult() {

        if (pendingResult != null) {
            updateBadges(pendingResult);
        }
        pendingResult = null;
    }

    /**
     * @param result : 未读通知消息。
     */
    public void setPendingResult(UnreadNoticeMsgResult result) {

        if (tabIndicator == null) {
            pendingResult = result;
        }
    }
}
