package com.valrabex.bt;

import android.app.Application;

import com.rentalor.util.AppUtil;
import com.valrabex.bt.cache.CacheManager;
import com.valrabex.bt.db.dao.ProductDao;
import com.valrabex.bt.db.dao.TopicArticleDao;
import com.valrabex.bt.manager.ActivityRecycleManager;

public class BtApp extends Application {

    private static BtApp sInstance;

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        AppUtil.init(this);
        articleDao = new TopicArticleDao(this);
        productDao = new ProductDao(this);
        cacheManager = new CacheManager(this);
        recycleManager = new ActivityRecycleManager();
    }

    public static BtApp getInstance() {
        return sInstance;
    }

    private static TopicArticleDao articleDao;
    private static ProductDao productDao;
    private static CacheManager cacheManager;
    private static ActivityRecycleManager recycleManager;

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

    /** Frees the memory of stacked detail pages. */
    public static ActivityRecycleManager getStatisticsManager() {
        return recycleManager;
    }
}
