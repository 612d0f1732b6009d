package com.valrabex.bt;

/**
 * View ids.
 */
public final class ViewIds {
    public static final int activity_sign_in_capture_area = R.id.activity_sign_in_capture_area;
    public static final int activity_sign_in_share_anim_view = R.id.activity_sign_in_share_anim_view;
    public static final int activity_sign_in_share_anim_view_content = R.id.activity_sign_in_share_anim_view_content;
    public static final int activity_sign_in_share_cl_dialog = R.id.activity_sign_in_share_cl_dialog;
    public static final int activity_sign_in_share_image_view = R.id.activity_sign_in_share_image_view;
    public static final int activity_sign_in_share_iv_finish = R.id.activity_sign_in_share_iv_finish;
    public static final int activity_sign_in_share_iv_image_gray = R.id.activity_sign_in_share_iv_image_gray;
    public static final int activity_sign_in_share_iv_image_origin = R.id.activity_sign_in_share_iv_image_origin;
    public static final int activity_sign_in_share_loading_view = R.id.activity_sign_in_share_loading_view;
    public static final int activity_sign_in_share_open_image_hint = R.id.activity_sign_in_share_open_image_hint;
    public static final int activity_sign_in_share_tv_image_placeholder = R.id.activity_sign_in_share_tv_image_placeholder;
    public static final int adImage = R.id.adImage;
    public static final int advertLayout = R.id.advertLayout;
    public static final int aivImage = R.id.aivImage;
    public static final int avatarView = R.id.avatarView;
    public static final int banner_tip = R.id.banner_tip;
    public static final int cancelButton = R.id.cancelButton;
    public static final int checkInButton = R.id.checkInButton;
    public static final int communityBadge = R.id.communityBadge;
    public static final int communityTab = R.id.communityTab;
    public static final int countLabel = R.id.countLabel;
    public static final int dividerView = R.id.dividerView;
    public static final int fl_avatar = R.id.fl_avatar;
    public static final int fl_banner = R.id.fl_banner;
    public static final int footerView = R.id.footerView;
    public static final int fragmentContainer = R.id.fragmentContainer;
    public static final int headerContainer = R.id.headerContainer;
    public static final int homeTab = R.id.homeTab;
    public static final int indicator_banner = R.id.indicator_banner;
    public static final int itemContainer = R.id.itemContainer;
    public static final int iv_avatar = R.id.iv_avatar;
    public static final int iv_tab_first = R.id.iv_tab_first;
    public static final int iv_tab_second = R.id.iv_tab_second;
    public static final int iv_tab_third = R.id.iv_tab_third;
    public static final int layout_sign_in_share_anim_view_cancel_share = R.id.layout_sign_in_share_anim_view_cancel_share;
    public static final int layout_sign_in_share_anim_view_sign_in_share = R.id.layout_sign_in_share_anim_view_sign_in_share;
    public static final int layout_sign_in_share_anim_view_title = R.id.layout_sign_in_share_anim_view_title;
    public static final int listContainer = R.id.listContainer;
    public static final int ll_tabs = R.id.ll_tabs;
    public static final int messageBadge = R.id.messageBadge;
    public static final int messageTab = R.id.messageTab;
    public static final int openPushButton = R.id.openPushButton;
    public static final int personalTab = R.id.personalTab;
    public static final int publishButton = R.id.publishButton;
    public static final int rootView = R.id.rootView;
    public static final int scrollLayout = R.id.scrollLayout;
    public static final int searchBar = R.id.searchBar;
    public static final int searchButton = R.id.searchButton;
    public static final int searchIcon = R.id.searchIcon;
    public static final int shareLeftIcon = R.id.shareLeftIcon;
    public static final int shareRightIcon = R.id.shareRightIcon;
    public static final int skipText = R.id.skipText;
    public static final int splashImage = R.id.splashImage;
    public static final int subtitleView = R.id.subtitleView;
    public static final int tab_bar = R.id.tab_bar;
    public static final int tabIndicator = R.id.tabIndicator;
    public static final int tagLabel = R.id.tagLabel;
    public static final int timeLabel = R.id.timeLabel;
    public static final int titleView = R.id.titleView;
    public static final int viewPager = R.id.viewPager;
    public static final int vp_banner = R.id.vp_banner;
}
