/*
 * Holds the app's process-wide settings as static fields: the server base URL and environment
 * list, feature switches, third-party app keys, and change flags that pages write. The class is
 * never instantiated, so every caller reads and writes the same static values with no
 * synchronization, and a value set at start is what all later readers see. The share and login
 * switches have getters only, so they stay true. The push and stat switches can be turned off
 * through their setters.
 */
package com.valrabex.bt.helper;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.WeiboBean;

import java.util.List;

public class AppConfig
{
    // 是否开启日志
    public static boolean logEnabled       = true;
    public static boolean crashReportEnabled = true;
    // 服务器地址，以/结尾；启动时可改
    public static String BASE_URL = "http://www.server.example/";
    /** The debug switch's environments (开发, test003, 预发布, 线上), each a BASE_URL; the tests and the start point them at the stub server. */
    public static String[] envBaseUrls = {"http://dev.server.example/", "http://test.server.example/", "http://203.0.113.38/", "http://www.server.example/"};
    /** The Qiniu upload host (domain[:port][/path]) the pictures go to; the tests point it at the stub server. */
    public static String qiniuUploadHost = "upload.qiniup.com";

    private static String scheme = "bantang";// 调起协议前缀
    public static String xiaomiAppId    = "YOUR_XIAOMI_APP_ID";
    public static String xiaomiAppKey   = "YOUR_XIAOMI_APP_KEY";

    /**
     * Private with no setter in this class, so isShareEnabled always returns true; the public
     * per-platform switches further down are separate from it.
     */
    private static boolean shareEnabled = true;
    public static  String weChatAppId     = "YOUR_WECHAT_APP_ID";
    public static  String weChatAppSecret = "YOUR_WECHAT_APP_SECRET";
    public static  String weiboAppId      = "YOUR_WEIBO_APP_ID";
    public static  String weiboAppSecret  = "YOUR_WEIBO_APP_SECRET";
    public static  String weiboRedirectUrl = "http://sns.whalecloud.com/sina2/callback";
    /** Weibo accounts followed for the user after a Weibo sign-in (none while unset). */
    public static List<WeiboBean> weiboBeans;

    public static  String qqAppId    = "YOUR_QQ_APP_ID";
    public static String umengAppKey = "YOUR_UMENG_APP_KEY";
    public static String umengAppSecret = "YOUR_UMENG_APP_SECRET";

    /**
     * 是否支持登录
     */
    private static boolean loginEnabled = true;
    /**
     * 是否支持推送
     */
    private static boolean pushEnabled  = true;
    /**
     * 是否支持统计
     */
    private static boolean statEnabled  = true;

    public static String getScheme()
    {
        return scheme;
    }
    
    /**
     * Stores the argument only after passing it through StringUtils.nullToEmpty, so getScheme
     * hands back that helper's result rather than the raw argument.
     */
    public static void setScheme(String scheme)
    {
        AppConfig.scheme = StringUtils.nullToEmpty(scheme);
    }

    /**
     * Only changes what isPushEnabled reports; no other code in this class reads the field.
     */
    public static void setPushEnabled(boolean pushEnabled)
    {
        AppConfig.pushEnabled = pushEnabled;
    }

    public static void setStatEnabled(boolean statEnabled)
    {
        AppConfig.statEnabled = statEnabled;
    }
    
    public static boolean isShareEnabled()
    {
        return shareEnabled;
    }

    public static boolean isLoginEnabled()
    {
        return loginEnabled;
    }

    public static boolean isPushEnabled()
    {
        return pushEnabled;
    }

    public static boolean isStatEnabled()
    {
        return statEnabled;
    }

    /**
     * 微信 开关
     */
    public static boolean weChatEnabled    = true;
    /**
     * 微博 开关
     */
    public static boolean weiboEnabled     = true;
    /**
     * QQ 开关
     */
    public static boolean qqEnabled        = true;
    /**
     * UMENG 开关
     */
    public static boolean umengEnabled     = true;

    // 以下状态由页面写入
    public static boolean dataChanged;
    /**
     * Like dataChanged, these start false and nothing here resets them, so whoever reads a flag
     * decides when to clear it.
     */
    public static boolean userChanged;
    public static boolean wishListChanged;
    /**
     * Starts null; no code in this class assigns it.
     */
    public static String emptyValue;
}
