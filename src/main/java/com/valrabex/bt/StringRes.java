package com.valrabex.bt;

/**
 * String ids.
 */
public final class StringRes {
    public static final int load_failed = R.string.load_failed;
    public static final int toast_press_again_exit = R.string.toast_press_again_exit;
    public static final int filterName0 = R.string.filterName0;
    public static final int filterName1 = R.string.filterName1;
    public static final int filterName10 = R.string.filterName10;
    public static final int filterName11 = R.string.filterName11;
    public static final int filterName12 = R.string.filterName12;
    public static final int filterName13 = R.string.filterName13;
    public static final int filterName14 = R.string.filterName14;
    public static final int filterName15 = R.string.filterName15;
    public static final int filterName16 = R.string.filterName16;
    public static final int filterName17 = R.string.filterName17;
    public static final int filterName18 = R.string.filterName18;
    public static final int filterName19 = R.string.filterName19;
    public static final int filterName2 = R.string.filterName2;
    public static final int filterName3 = R.string.filterName3;
    public static final int filterName4 = R.string.filterName4;
    public static final int filterName5 = R.string.filterName5;
    public static final int filterName6 = R.string.filterName6;
    public static final int filterName7 = R.string.filterName7;
    public static final int filterName8 = R.string.filterName8;
    public static final int filterName9 = R.string.filterName9;
    public static final int inviteGroupName = R.string.inviteGroupName;
    public static final int inviteGroupTitleFollow = R.string.inviteGroupTitleFollow;
    public static final int inviteGroupTitleInvite = R.string.inviteGroupTitleInvite;
    public static final int networkUnavailable = R.string.networkUnavailable;
    public static final int NO_MORE_DATA = R.string.NO_MORE_DATA;
    public static final int post_comments_format = R.string.post_comments_format;
    public static final int post_likes_format = R.string.post_likes_format;
    public static final int price_format = R.string.price_format;
}
