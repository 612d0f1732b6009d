/*
 * Shared base for the DAOs here. It opens common.db, using the app's version code as the schema
 * version, and defines the topic, product and topic_article tables. On creation all three tables
 * are made. On upgrade only topic is dropped and rebuilt empty, while the IF NOT EXISTS creates
 * leave product and topic_article with their rows.
 */
package com.valrabex.bt.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.db.BaseDatabaseHelper;
import com.rentalor.util.AppInfoUtil;
import com.rentalor.util.DebugLog;

/**
 * 创建所有表.
 * 更新数据库时重建topic表.
 * */
public class TopicDatabaseHelper extends BaseDatabaseHelper {

    protected TopicDatabaseHelper(Context context) {
        // The version handed to the base helper is the app's version code, not a schema constant.
        super(context, "common.db", AppInfoUtil.getVersionCode());
    }

    private String createTopicTable() {
        return "CREATE TABLE IF NOT EXISTS topic (" + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "topic_id INTEGER, " + "user_id TEXT)";
    }

    /**
     * 删除Topic表的SQL语句.
     */
    private String dropTopicTable() {
        return "DROP TABLE topic";
    }

    private String createProductTable() {
        return "CREATE TABLE IF NOT EXISTS product (" + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "product_id INTEGER, " + "upload_status INTEGER," + "user_id TEXT)";
    }

    private String createTopicArticleTable() {
        return "CREATE TABLE IF NOT EXISTS topic_article (" + "id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "user_id TEXT, " + "struct TEXT)";
    }

    @Override
    public final void onUpgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // The drop must come before the creates so that topic is rebuilt empty. Any exception
            // is logged only when debug logging is on and is not rethrown.
            db.execSQL(dropTopicTable());
            db.execSQL(createTopicTable());
            db.execSQL(createProductTable());
            db.execSQL(createTopicArticleTable());
        } catch (Exception ex) {
            if (DebugLog.isEnabled()) {
                DebugLog.debug("~~ database onUpgrade");
            }
        }
    }

    @Override
    public final void onCreateDatabase(SQLiteDatabase db) {
        db.execSQL(createTopicTable());
        db.execSQL(createProductTable());
        db.execSQL(createTopicArticleTable());
    }
}
