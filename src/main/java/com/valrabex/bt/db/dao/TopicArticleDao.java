/*
 * Stores and reads the article structure text in the topic_article table. saveArticle, inside a
 * transaction, inserts a row when the table is empty and otherwise overwrites the struct column.
 * queryArticle reads the first row back into a TopicArticle, and deleteArticles empties the table.
 */
package com.valrabex.bt.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.rentalor.util.StringUtils;
import com.valrabex.bt.db.article.TopicArticle;

/**
 * 文章结构化数据表.
 */
public class TopicArticleDao extends TopicDatabaseHelper {
    public TopicArticleDao(Context context) {
        super(context);
    }

    /**
     * 保存或修改文章结构化数据.
     *
     * @param struct 文章结构化数据信息.
     */
    public boolean saveArticle(String struct) {
        boolean value = true;

        //格式化文章内容数据.
        struct = StringUtils.nullToEmpty(struct);

        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            db.beginTransaction();

            // Only the first row's id column (index 0) is read. The value -1 marks an empty table,
            // because AUTOINCREMENT ids start at 1.
            Cursor cursor = db.rawQuery("SELECT * FROM topic_article",
                    new String[]{});
            int articleId = -1;
            if (cursor.moveToFirst()) {
                articleId = cursor.getInt(0);
            }

            // 关闭游标.
            closeCursor(cursor);

            if (articleId == -1) {
                db.execSQL("INSERT INTO topic_article (struct)  values (?)",
                        new String[]{struct});
            } else {
                // There is no WHERE clause, so every row's struct is replaced, not just the row
                // found above.
                db.execSQL("UPDATE topic_article SET struct = ?", new String[]{struct});
            }
            // Marking success before endTransaction lets the insert or update commit. If any step
            // throws, this line is skipped and the method returns false.
            db.setTransactionSuccessful();

        } catch (Exception e) {
            value = false;
        } finally {
            endTransaction(db);
        }

        return value;
    }

    public TopicArticle queryArticle() {
        TopicArticle article = new TopicArticle();
        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            cursor = db.rawQuery("SELECT * FROM topic_article", new String[]{});
            if (cursor.moveToFirst()) {
                article.setArticleId(cursor.getInt(0));
                // Column indexes follow the declared order id, user_id, struct, so index 2 is
                // struct. An empty table or a failure leaves the returned article with id 0 and an
                // empty struct.
                article.setStruct(cursor.getString(2));

            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            close(cursor, db);
        }

        return article;
    }

    /**
     * Removes every row. Exceptions are swallowed, and the database is still passed to
     * closeDatabase.
     */
    public void deleteArticles() {
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            db.execSQL("DELETE FROM topic_article");
        } catch (Exception ex) {

        } finally {
            closeDatabase(db);
        }
    }
}
