/*
 * Tracks which topics have been read by keeping their ids in the topic table, through one shared
 * instance. recordTopic adds an id if it is absent, isRead checks one id, and markLocalRead sets
 * each topic's local-read flag from a single IN query. These three wrappers lock on
 * TopicReadDao.class, the same monitor used by the static synchronized getInstance and
 * releaseInstance, so they run one at a time. hasTopic and insertTopicIfAbsent are also public and
 * take no lock themselves.
 */
package com.valrabex.bt.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.CollectionUtil;
import com.rentalor.util.StringUtils;
import com.valrabex.bt.bean.topic.Topic;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 帖子读过数据入库SQL.
 */
public class TopicReadDao extends TopicDatabaseHelper {

    private static TopicReadDao instance;

    private TopicReadDao(Context ctx) {
        super(ctx);
    }

    /**
     * Creates the instance on the first call and keeps that first Context; later Contexts are
     * ignored until releaseInstance clears it.
     */
    public static synchronized TopicReadDao getInstance(Context ctx) {
        if (instance == null) {
            instance = new TopicReadDao(ctx);
        }
        return instance;
    }

    /**
     * A null or empty list returns an empty set without querying, which also keeps
     * buildReadIdsQuery from producing an empty IN (). Only the cursor is closed here, and a
     * failed query returns whatever ids were read before it failed.
     */
    private Set<String> queryExistingIds(SQLiteDatabase db, List<? extends Topic> topics) {
        Set<String> existingIds = new HashSet<>();
        if (CollectionUtil.isEmpty(topics)) {
            return existingIds;
        }

        Cursor cursor = null;
        try {
            cursor = db.rawQuery(buildReadIdsQuery(topics), new String[]{});
            while (cursor.moveToNext()) {
                existingIds.add(cursor.getString(0));
            }

        } catch (Exception ex) {
            ex.printStackTrace();

        } finally {
            closeCursor(cursor);
        }

        return existingIds;
    }

    public static synchronized void releaseInstance() {
        instance = null;
    }

    /**
     * One database handle serves the query. A null cursor goes to close because queryExistingIds
     * already closed its own. Every topic gets a flag, so a topic missing from the table is set
     * back to false.
     */
    private void applyLocalRead(List<? extends Topic> topics) {
        if (CollectionUtil.isEmpty(topics)) {
            return;
        }

        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            Set<String> existingIds = queryExistingIds(db, topics);
            Topic topic;
            for (int i = 0; i < topics.size(); i++) {
                topic = topics.get(i);
                topic.setLocalRead(existingIds.contains(topic.getId()));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            close(null, db);
        }
    }

    /**
     * Each id is escaped and quoted as an SQL string literal, with commas between all but the
     * last. Example: ids 12 and 34 give SELECT topic_id FROM topic WHERE topic_id in ('12','34').
     */
    private String buildReadIdsQuery(List<? extends Topic> topics) {
        StringBuilder sql = new StringBuilder();
        sql.append("SELECT topic_id FROM topic WHERE topic_id in (");
        for (int i = 0; i < topics.size(); i++) {
            Topic topic = topics.get(i);
            if (i == topics.size() - 1) {
                DatabaseUtils.appendEscapedSQLString(sql, String.valueOf(topic.getId()));
            } else {
                DatabaseUtils.appendEscapedSQLString(sql, String.valueOf(topic.getId()));
                sql.append(',');
            }
        }
        sql.append(')');
        return sql.toString();
    }

    /**
     * 标记列表是否已读.
     */
    public void markLocalRead(List<? extends Topic> topics) {
        synchronized (TopicReadDao.class) {
            applyLocalRead(topics);
        }
    }

    /**
     * 判断Topic是否已读.
     *
     * @param topicId TopicId.
     * @return true [是] false [否].
     */
    public boolean isRead(String topicId) {
        synchronized (TopicReadDao.class) {
            return hasTopic(topicId);
        }
    }

    public boolean recordTopic(String userId, String topicId) {
        synchronized (TopicReadDao.class) {
            return insertTopicIfAbsent(userId, topicId);
        }
    }

    /**
     * SQL查询Topic是否存在.
     *
     * @param topicId Topic ID.
     */
    public boolean hasTopic(String topicId) {
        // A null id is queried as an empty string, and any exception leaves the result false.
        boolean flag = false;
        Cursor cursor = null;
        SQLiteDatabase db = null;
        topicId = StringUtils.nullToEmpty(topicId);
        try {
            db = getDatabase();
            cursor = db.rawQuery("SELECT * FROM topic WHERE topic_id = ?",
                    new String[]{topicId});
            if (cursor.moveToFirst()) {
                flag = true;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            close(cursor, db);
        }
        return flag;
    }

    /**
     * SQL插入Topic信息, 已存在时不再插入.
     *
     * @param topicId Topic信息.
     */
    public boolean insertTopicIfAbsent(String userId, String topicId) {
        // Returns true both when the id already exists and after inserting it, and false only when
        // a step throws. The check matches topic_id alone, so another user's row for the same
        // topic also counts as present.
        Cursor cursor = null;
        SQLiteDatabase db = null;
        userId = StringUtils.nullToEmpty(userId);
        topicId = StringUtils.nullToEmpty(topicId);
        try {
            db = getDatabase();
            cursor = db.rawQuery("SELECT * FROM topic WHERE topic_id = ?",
                    new String[]{topicId});
            if (cursor.moveToFirst()) {
                return true;
            }
            db.execSQL("INSERT INTO topic (topic_id, user_id) values (?,?)",
                    new Object[]{topicId, userId});
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            close(cursor, db);
        }

        return false;
    }
}
