/*
 * The final onCreate and onUpgrade only delegate, so subclasses cannot bypass the abstract hooks.
 * The close and endTransaction helpers accept null and objects that are already closed, so they
 * can run in finally blocks.
 */
package com.rentalor.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * An SQLiteOpenHelper whose subclasses create and upgrade their tables in onCreateDatabase and
 * onUpgradeDatabase, and open and close the database around each use.
 */
public abstract class BaseDatabaseHelper extends SQLiteOpenHelper {

    protected BaseDatabaseHelper(Context context, String name, int version) {
        // A null cursor factory means the default cursors are used.
        super(context, name, null, version);
    }

    public abstract void onCreateDatabase(SQLiteDatabase db);

    public abstract void onUpgradeDatabase(SQLiteDatabase db, int oldVersion, int newVersion);

    @Override
    public final void onCreate(SQLiteDatabase db) {
        onCreateDatabase(db);
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        onUpgradeDatabase(db, oldVersion, newVersion);
    }

    protected SQLiteDatabase getDatabase() {
        // Opens or creates the database, running onCreate or onUpgrade first when the stored
        // version differs.
        return getWritableDatabase();
    }

    protected void closeCursor(Cursor cursor) {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    protected void closeDatabase(SQLiteDatabase db) {
        if (db != null && db.isOpen()) {
            db.close();
        }
    }

    protected void close(Cursor cursor, SQLiteDatabase db) {
        closeCursor(cursor);
        closeDatabase(db);
    }

    protected void endTransaction(SQLiteDatabase db) {
        // The inTransaction check avoids ending a transaction that was never begun, which would
        // throw.
        if (db != null && db.inTransaction()) {
            db.endTransaction();
        }
    }
}
