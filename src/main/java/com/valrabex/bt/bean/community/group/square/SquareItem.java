/*
 * Common type for rows in the square list. Each implementer returns one of the six constants below
 * from getSquareItemType, which lets a caller tell the row kinds apart.
 */
package com.valrabex.bt.bean.community.group.square;

/**
 * 广场item
 * 
 */
public interface SquareItem {

    /**
     * 逛街
     */
    public static final int TYPE_GROUP_ATTEN = 0;
    /**
     * 逛街-推荐
     */
    public static final int TYPE_GROUP_REC = 1;
    /**
     * banner
     */
    public static final int TYPE_BANNER = 2;
    /**
     * 我的关注-总个数
     */
    public static final int TYPE_TITLE_GROUP_MORE = 3;
    /**
     * 推荐逛街-我的逛街
     */
    public static final int TYPE_TITLE_GROUP_REC = 4;
    /**
     * 我的逛街-刷新
     */
    public final static int TYPE_TITLE_GROUP_REFRESH = 5;

    public int getSquareItemType();

}
