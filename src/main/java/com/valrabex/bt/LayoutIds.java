package com.valrabex.bt;

/**
 * Layout ids.
 */
public final class LayoutIds {
    public static final int act_main = R.layout.act_main;
    public static final int activitySplash = R.layout.activity_splash;
    public static final int dialog_sign_in_share = R.layout.dialog_sign_in_share;
    public static final int fragmentHome = R.layout.fragment_home;
    public static final int home_banner_view = R.layout.home_banner_view;
    public static final int item_banner_grid = R.layout.item_banner_grid;
    public static final int item_banner_single = R.layout.item_banner_single;
    public static final int item_topic_list = R.layout.item_topic_list;
    public static final int optionListDialog = R.layout.option_list_dialog;
    public static final int pushNotifyDialog = R.layout.push_notify_dialog;
}
