package com.valrabex.bt;

import android.app.Application;
import android.content.Intent;

import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.AppUtil;
import com.rentalor.util.ChannelUtil;
import com.valrabex.bt.cache.CacheManager;
import com.valrabex.bt.db.dao.ProductDao;
import com.valrabex.bt.db.dao.TopicArticleDao;
import com.valrabex.bt.db.dao.TopicReadDao;
import com.valrabex.bt.helper.AppConfig;
import com.valrabex.bt.manager.ActivityRecycleManager;
import com.valrabex.bt.manager.LaunchConfigManager;
import com.valrabex.bt.manager.pingback.PingbackManager;
import com.valrabex.bt.prefs.AppSettings;
import com.valrabex.bt.push.MiPushReceiver;

public class BtApp extends Application {

    private static BtApp sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        // This is set first, because the getters below pass it to each manager's getInstance.
        sInstance = this;
        AppUtil.init(this);
        // This counts once per process start.
        getUserManager().incrementAppOpenCount();
        // This creates the launch config manager at start rather than on first use.
        getBackupDomainManager();
        articleDao = new TopicArticleDao(this);
        productDao = new ProductDao(this);
        cacheManager = new CacheManager(this);
        recycleManager = new ActivityRecycleManager();
        // Calling it here makes sure the manager is first made on the main thread.
        getPingbackManager();
        // Push starts only when the build allows it and the user has it turned on.
        if (AppConfig.isPushEnabled() && getUserManager().isPushEnabled()) {
            MiPushReceiver.startPushService(this);
        }
    }

    /**
     * This is null until onCreate runs.
     */
    public static BtApp getInstance() {
        return sInstance;
    }

    /** The settings and the signed-in user; made again on first use after release. */
    public static AppSettings getUserManager() {
        return AppSettings.getInstance(sInstance);
    }

    /** The launch config from the server (search and order pages, sign-in, goods page script). */
    public static LaunchConfigManager getBackupDomainManager() {
        return LaunchConfigManager.getInstance(sInstance);
    }

    /**
     * The server no longer accepts the session: the user is signed out and the pages are told with
     * the logout broadcast.
     */
    public static void handleSessionInvalid() {
        getUserManager().clearUser();
        Intent intent = new Intent("com.valrabex.bt.logout");
        intent.putExtra("msg", "");
        sInstance.sendBroadcast(intent);
    }

    /** Channel and version, shown on request in the settings page. */
    public static String getDebugInfo() {
        return "channel: " + ChannelUtil.getChannel() + "\nversion: " + AppInfoUtil.getVersionName() + " (" + AppInfoUtil.getVersionCode() + ")";
    }

    /** Drops the managers handed out above; the app's last page calls this when it closes. */
    public static void release() {
        // Only these four are dropped; the DAOs, cache and recycle manager made in onCreate stay.
        AppSettings.release();
        LaunchConfigManager.release();
        PingbackManager.release();
        TopicReadDao.releaseInstance();
    }

    private static TopicArticleDao articleDao;
    private static ProductDao productDao;
    private static CacheManager cacheManager;
    private static ActivityRecycleManager recycleManager;

    /** The topics read on this device (table topic); made again on first use after release. */
    public static TopicReadDao getDatabaseHelper() {
        return TopicReadDao.getInstance(sInstance);
    }

    /** The article draft (table topic_article). */
    public static TopicArticleDao getHttpRequestFactory() {
        return articleDao;
    }

    /** The products whose purchase was reported (table product). */
    public static ProductDao getImageRequestFactory() {
        return productDao;
    }

    /** The server's answers kept by the requests. */
    public static CacheManager getCacheManager() {
        return cacheManager;
    }

    /** Collects the pingbacks and uploads them in batches; made on the main thread, for its timer. */
    public static PingbackManager getPingbackManager() {
        return PingbackManager.getInstance();
    }

    /** Frees the memory of stacked detail pages. */
    public static ActivityRecycleManager getStatisticsManager() {
        return recycleManager;
    }
}
