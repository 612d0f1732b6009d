/*
 * Records a product id against a user in the product table and skips ids that are already stored.
 */
package com.valrabex.bt.db.dao;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

/**
 * 商品表.
 */
public class ProductDao extends TopicDatabaseHelper {

    public ProductDao(Context context) {
        super(context);
    }

    /**
     * Returns 1 when either argument is null and 2 when any row already has this product_id,
     * whatever its user. It returns 3 after the insert attempt, both when the insert runs and when
     * any step throws. Every path hands the cursor and database to close.
     */
    public int saveProduct(String userId, String productId) {
        if (userId == null || productId == null) {
            return 1;
        }

        Cursor cursor = null;
        SQLiteDatabase db = null;
        try {
            db = getDatabase();
            cursor = db.rawQuery("SELECT * FROM product WHERE product_id = ?", new String[]{productId});
            if (cursor.moveToFirst()) {
                return 2;
            }

            db.execSQL("INSERT INTO product (product_id, user_id) values (?,?)", new Object[]{productId, userId});

        } catch (Exception ex) {
            ex.printStackTrace();
            return 3;
        } finally {
            close(cursor, db);
        }

        return 3;
    }
}
