package com.valrabex.Better.bean.share;

import com.rentalor.util.StringUtils;

/**
 * The Class ShareChannel.
 */
public class ShareChannel {

    /**
     * The TYPE_ strings are what the type field holds and what the is* checks compare against; the
     * TYPE_ID_ strings below are a separate numeric code set that this class never reads.
     */
    public final static String TYPE_WEIXIN_QUAN = "weixin";// 微信朋友圈

    public final static String TYPE_WEIXIN_FRIENDS = "weixin_friends";// 微信好友

    public final static String TYPE_WEIBO_SINA = "weibo";// 新浪微博

    public final static String TYPE_QQ_FRIENDS = "qq_friends";// qq好友

    public final static String TYPE_QQ_ZONE = "qq_space";// qq空间

    /**
     * 微信朋友圈
     */
    public final static String TYPE_ID_WEIXIN_QUAN = "1";

    /**
     * 微信好友
     */
    public final static String TYPE_ID_WEIXIN_FRIENDS = "2";

    /**
     * 新浪微博
     */
    public final static String TYPE_ID_WEIBO_SINA = "3";

    /**
     * qq空间
     */
    public final static String TYPE_ID_TYPE_QQ_ZONE = "4";

    /**
     * qq好友
     */
    public final static String TYPE_ID_QQ_FRIENDS = "5";

    /**
     * Starts as "" and setType turns null into a filtered value, so the is* checks can call equals
     * on the constant without a null guard.
     */
    private String type = "";
    private String name = "";
    /**
     * Stays 0 until setIconRes is called; nothing here checks that it names a real resource.
     */
    private int iconRes;

    public int getIconRes() {
        return iconRes;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Checks if is qQ friends.
     *
     * @return true, if is qQ friends
     */
    public boolean isQQFriends() {
        // Comparison is exact and case-sensitive, so "QQ_friends" does not match.
        return TYPE_QQ_FRIENDS.equals(type);
    }

    /**
     * Checks if is qQ zone.
     *
     * @return true, if is qQ zone
     */
    public boolean isQQZone() {
        return TYPE_QQ_ZONE.equals(type);
    }

    /**
     * Checks if is sina weibo.
     *
     * @return true, if is sina weibo
     */
    public boolean isSinaWeibo() {
        return TYPE_WEIBO_SINA.equals(type);
    }

    /**
     * Checks if is weixin friends.
     *
     * @return true, if is weixin friends
     */
    public boolean isWeixinFriends() {
        return TYPE_WEIXIN_FRIENDS.equals(type);
    }

    /**
     * Checks if is weixin quan.
     *
     * @return true, if is weixin quan
     */
    public boolean isWeixinQuan() {
        return TYPE_WEIXIN_QUAN.equals(type);
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setName(String name) {
        this.name = StringUtils.nullToEmpty(name);
    }

    public void setType(String type) {
        this.type = StringUtils.nullToEmpty(type);
    }
}
