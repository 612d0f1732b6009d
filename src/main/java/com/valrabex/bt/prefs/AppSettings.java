/*
 * Keeps app-wide settings and user state in one shared preferences file named "setting", reached
 * through a lazily created singleton. Most methods read or write a single key through
 * SharedPrefsHelper. The user is also cached in memory, so getUser deserializes it only while the
 * cache is empty; clearUser, clearState and release empty the cache, and setUser fills it
 * directly. release drops the instance and its store, so the next getInstance call builds a new
 * one from the context it receives. Defaults are given per getter and differ by key, so a missing
 * key reads true for some flags and false for others.
 */
package com.valrabex.bt.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.rentalor.prefs.SharedPrefsHelper;
import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.BanTang.bean.User;

import java.util.ArrayList;
import java.util.Calendar;

public class AppSettings
{
    /**
     * These three keys are public, unlike most others, so code outside this class can refer to the
     * same key names.
     */
    public final String articlePublishAddProductKey = "article_publish_edit_add_product";
    public final String articlePublishEditRateKey = "article_publish_edit_rate";
    public final String articlePublishRelProductKey = "article_publish_rel_produc";
    /**
     * Created on the first getInstance call and set back to null by release.
     */
    private static AppSettings instance;
    private final String appOpenCountKey = "app_open_count";
    /**
     * In-memory copy of the stored user; null means it has not been read or set since the last
     * clear.
     */
    private User currentUser;
    private final String deviceInfoSentKey = "deviceInfoSended";
    private final String firstLauncherKey = "first_launcher_v3";
    private final String firstOpenTimeKey = "first_open_time";
    private final String homeRecInsertTopicIdsKey = "home_rec_insert_topic_ids";
    private final String homeRecTopicIdsKey = "home_rec_topic_ids";
    private final String homeTabNewIconIdsKey = "home_tab_new_icon_ids";
    private final String homeTopicUpdateMsKey = "home_topic_update_ms";
    public final String loginTypeKey = "login_type";
    private final String mipushVersionNameKey = "version_name_mipush";
    private final String mobileNetworkTipMillisKey = "mobile_network_tip_millis";
    private final String nightThemeKey = "night_theme";
    private final String openPushTipShownKey = "already_show_open_push_tip_dialog";
    private final String pushStatusKey = "push_status";
    private final String searchHistoryKey = "search_history";
    public final String shareWeiboKey = "is_share_weibo";
    /**
     * Set to null by clearState, so an AppSettings reference kept past release can no longer read
     * or write.
     */
    private SharedPrefsHelper store;
    private final String topicDetailDragTipKey = "topic_detail_drag_tip";
    private final String userKey = "user";
    /**
     * Followed by the user id, giving a separate key for each logged-in user.
     */
    private final String userNeedInterestKeyPrefix = "user_need_interest_";
    private final String versionCodeKey = "version_code";
    private final String versionUpdateTimeKey = "version_update_time";

    private AppSettings(Context paramContext)
    {
        this.store = new SharedPrefsHelper(paramContext, "setting");
    }

    private void clearState()
    {
        this.currentUser = null;
        this.store = null;
    }

    /**
     * The context is used only when no instance exists; a later call with a different context
     * returns the instance built from the first one.
     */
    public static AppSettings getInstance(Context paramContext)
    {
        if (instance == null)
            instance = new AppSettings(paramContext);
        return instance;
    }

    public static void release()
    {
        // Does nothing when no instance exists, so it can be called more than once.
        if (instance != null)
        {
            instance.clearState();
            instance = null;
        }
    }

    public void appendHomeTabNewIcon(String paramString)
    {
        // Ids are kept as one comma-terminated string; for example, appending "7" to "3," stores
        // "3,7,". Empty ids are skipped, and an id already in the list is appended again.
        if (!StringUtils.isEmpty(paramString))
        {
            StringBuilder localStringBuilder = new StringBuilder(getHomeTabNewIconIds()).append(paramString).append(',');
            this.store.putString("home_tab_new_icon_ids", localStringBuilder.toString());
        }
    }

    public void clearFirstLauncher()
    {
        this.store.putBoolean("first_launcher_v3", false);
    }

    public void clearUser()
    {
        // Removes the user and the home recommendation data tied to that user, but leaves per-user
        // keys such as the user_need_interest_ entries.
        this.currentUser = null;
        this.store.remove("user");
        this.store.remove("home_rec_topic_ids");
        this.store.remove("home_rec_insert_topic_ids");
        this.store.remove("home_topic_update_ms");
    }

    public int getAppOpenCount()
    {
        // Defaults to 1 while incrementAppOpenCount starts from 0, so the count reads 1 both
        // before the first increment and after it, and reads 2 after the second.
        return this.store.getInt("app_open_count", 1);
    }

    public long getFirstOpenTime()
    {
        return this.store.getLong("first_open_time", 0L);
    }

    public String getHomeRecInsertTopicIds()
    {
        return this.store.getString("home_rec_insert_topic_ids", "");
    }

    public String getHomeRecTopicIds()
    {
        return this.store.getString("home_rec_topic_ids", "");
    }

    public String getHomeTabNewIconIds()
    {
        return this.store.getString("home_tab_new_icon_ids", "");
    }

    public long getHomeTopicUpdateMs()
    {
        // With no stored value this returns the current time, so an update time that was never
        // saved reads as just now.
        return this.store.getLong("home_topic_update_ms", System.currentTimeMillis());
    }

    public String getMipushVersionName()
    {
        return this.store.getString("version_name_mipush", "");
    }

    /**
     * Pairs with setSearchHistory, which removes the key rather than store an empty list.
     */
    public ArrayList<String> getSearchHistory()
    {
        return (ArrayList)this.store.deserialize("search_history");
    }

    public User getUser()
    {
        // The stored user is deserialized once and cached, and later calls reuse that object.
        if (this.currentUser == null)
            this.currentUser = ((User)this.store.deserialize("user"));
        // If nothing is stored, a new User is cached and returned, so callers get an object rather
        // than null; it is written only when save or setUser runs.
        if (this.currentUser == null)
            this.currentUser = new User();
        return this.currentUser;
    }

    public int getVersionCode()
    {
        return this.store.getInt("version_code");
    }

    public long getVersionUpdateTime()
    {
        return this.store.getLong("version_update_time", 0L);
    }

    public void incrementAppOpenCount()
    {
        // Reads with a default of 0, unlike getAppOpenCount, before storing the value plus one.
        int i = this.store.getInt("app_open_count", 0);
        this.store.putInt("app_open_count", i + 1);
    }

    public boolean isArticlePublishAddProduct()
    {
        return this.store.getBoolean("article_publish_edit_add_product");
    }

    public boolean isArticlePublishEditRate()
    {
        return this.store.getBoolean("article_publish_edit_rate");
    }

    public boolean isArticlePublishRelProduct()
    {
        return this.store.getBoolean("article_publish_rel_produc");
    }

    public boolean isDeviceInfoSent()
    {
        return this.store.getBoolean("deviceInfoSended", false);
    }

    public boolean isFirstLauncher()
    {
        return this.store.getBoolean("first_launcher_v3", true);
    }

    // true when the tip was last shown on a different calendar day
    public boolean isMobileNetworkTipDue()
    {
        Calendar localCalendar1 = Calendar.getInstance();
        localCalendar1.setTimeInMillis(this.store.getLong("mobile_network_tip_millis"));
        Calendar localCalendar2 = Calendar.getInstance();
        // Calendar fields 1, 2 and 5 are YEAR, MONTH and DAY_OF_MONTH in the default time zone;
        // for example, a tip marked at 23:50 and checked at 00:10 the next day reads as due.
        return (localCalendar2.get(1) != localCalendar1.get(1)) || (localCalendar2.get(2) != localCalendar1.get(2)) || (localCalendar2.get(5) != localCalendar1.get(5));
    }

    public boolean isNightTheme()
    {
        return this.store.getBoolean("night_theme", false);
    }

    public boolean isOpenPushTipShown()
    {
        return this.store.getBoolean("already_show_open_push_tip_dialog", false);
    }

    public boolean isPushEnabled()
    {
        return this.store.getBoolean("push_status", true);
    }

    public boolean isShareWeibo()
    {
        return this.store.getBoolean("is_share_weibo");
    }

    public boolean isTopicDragTipShown()
    {
        // Reads true when the key was never written, unlike most flags in this class, which
        // default to false.
        return this.store.getBoolean("topic_detail_drag_tip", true);
    }

    public void markMobileNetworkTip()
    {
        this.store.putLong("mobile_network_tip_millis", System.currentTimeMillis());
    }

    /**
     * Writes the user held in memory back to the store, so changes made on the object that getUser
     * returned are kept. Nothing is written when no user has been read or set.
     */
    public void save()
    {
        if (this.currentUser != null)
            this.store.putObject("user", this.currentUser);
    }

    public void saveHomeRecommendIds(String paramString1, String paramString2, long paramLong)
    {
        // All three values are written through one editor and one commit, so the id strings and
        // their update time are stored together.
        SharedPreferences.Editor localEditor = this.store.edit();
        localEditor.putString("home_rec_topic_ids", StringUtils.nullToEmpty(paramString1));
        localEditor.putString("home_rec_insert_topic_ids", StringUtils.nullToEmpty(paramString2));
        localEditor.putLong("home_topic_update_ms", paramLong);
        localEditor.commit();
    }

    public boolean setArticlePublishAddProduct(boolean paramBoolean)
    {
        return this.store.putBoolean("article_publish_edit_add_product", paramBoolean);
    }

    public boolean setArticlePublishEditRate(boolean paramBoolean)
    {
        return this.store.putBoolean("article_publish_edit_rate", paramBoolean);
    }

    public boolean setArticlePublishRelProduct(boolean paramBoolean)
    {
        return this.store.putBoolean("article_publish_rel_produc", paramBoolean);
    }

    public void setDeviceInfoSent(boolean paramBoolean)
    {
        this.store.putBoolean("deviceInfoSended", paramBoolean);
    }

    public void setFirstOpenTime(long paramLong)
    {
        this.store.putLong("first_open_time", paramLong);
    }

    public boolean setLoginType(String paramString)
    {
        return this.store.putString("login_type", paramString);
    }

    public void setMipushVersionName(String paramString)
    {
        this.store.putString("version_name_mipush", StringUtils.nullToEmpty(paramString));
    }

    public boolean setNightTheme(boolean paramBoolean)
    {
        return this.store.putBoolean("night_theme", paramBoolean);
    }

    public void setOpenPushTipShown(boolean paramBoolean)
    {
        this.store.putBoolean("already_show_open_push_tip_dialog", paramBoolean);
    }

    public boolean setPushStatus(boolean paramBoolean)
    {
        return this.store.putBoolean("push_status", paramBoolean);
    }

    public void setSearchHistory(ArrayList<String> paramArrayList)
    {
        // A list that CollectionUtil reports as empty removes the key instead of being serialized.
        if (CollectionUtil.isEmpty(paramArrayList))
        {
            this.store.remove("search_history");
            return;
        }
        this.store.putObject("search_history", paramArrayList);
    }

    public boolean setShareWeibo(boolean paramBoolean)
    {
        return this.store.putBoolean("is_share_weibo", paramBoolean);
    }

    public void setTopicDetailDragTip(boolean paramBoolean)
    {
        this.store.putBoolean("topic_detail_drag_tip", paramBoolean);
    }

    public boolean setUser(User paramUser)
    {
        // The cache is updated before the write, so getUser returns this user even when putObject
        // reports failure.
        this.currentUser = paramUser;
        return this.store.putObject("user", paramUser);
    }

    public void setUserNeedInterest(boolean paramBoolean)
    {
        // getUser may return a new empty User, and nothing is written when isLogin is false.
        User localUser = getUser();
        if (localUser.isLogin())
            this.store.putBoolean("user_need_interest_" + localUser.getUser_id(), paramBoolean);
    }

    public boolean setVersionCode(int paramInt)
    {
        return this.store.putInt("version_code", paramInt);
    }

    public boolean setVersionUpdateTime(long paramLong)
    {
        return this.store.putLong("version_update_time", paramLong);
    }
}
