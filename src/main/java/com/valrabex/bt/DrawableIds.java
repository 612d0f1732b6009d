package com.valrabex.bt;

/**
 * Drawable ids.
 */
public final class DrawableIds {
    public static final int avatarPlaceholder = R.drawable.avatar_placeholder;
    public static final int checkInDay = R.drawable.check_in_day;
    public static final int checkInNight = R.drawable.check_in_night;
    public static final int ic_check_in = R.drawable.ic_check_in;
    public static final int ic_topic_liked = R.drawable.ic_topic_liked;
    public static final int ic_topic_new = R.drawable.ic_topic_new;
    public static final int ic_topic_rec = R.drawable.ic_topic_rec;
    public static final int ic_topic_video = R.drawable.ic_topic_video;
    public static final int icBannerIndicator = R.drawable.ic_banner_indicator;
    public static final int icTabTip = R.drawable.ic_tab_tip;
    public static final int loadingAnim = R.drawable.loading_anim;
    public static final int shareLeftIcon = R.drawable.share_left_icon;
    public static final int shareRightIcon = R.drawable.share_right_icon;
    public static final int splashBg = R.drawable.splash_bg;
}
