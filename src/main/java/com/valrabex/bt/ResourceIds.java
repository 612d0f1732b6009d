/*
 * Re-exports generated dimension resource ids as int constants. Each holds an R.dimen id, not a
 * pixel size, so a caller must resolve it through Resources.
 */
package com.valrabex.bt;

/**
 * Spacing and size ids.
 */
public final class ResourceIds {
    public static final int articleSpacer = R.dimen.articleSpacer;
    public static final int detailSpacer = R.dimen.detailSpacer;
    public static final int footerSpace = R.dimen.footerSpace;
    public static final int headerSpace = R.dimen.headerSpace;
    public static final int statusBarHeight = R.dimen.statusBarHeight;
    public static final int topic_detail_bar_icon_size = R.dimen.topic_detail_bar_icon_size;
}
