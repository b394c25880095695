/*
 * Opens game_order.db at schema version 1 and passes queries, inserts, updates and deletes
 * straight to one writable handle. Callers must call open() before any of these, and not use them
 * after close(), which clears the handle.
 */
package com.dalnezo.base.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The order database: one table, game_order_record, one row per cpOrderId.
 */
public class DatabaseHelper extends SQLiteOpenHelper {
    private SQLiteDatabase db;

    public DatabaseHelper(Context context) {
        // The onUpgrade below is empty, so changing the schema needs a version bump plus upgrade
        // steps. Without them, existing installs keep the old table.
        super(context, "game_order.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // cpOrderId has no UNIQUE constraint, so one row per cpOrderId holds only while writers
        // check first. onCreate runs only when getWritableDatabase finds no database.
        db.execSQL("CREATE TABLE game_order_record (id INTEGER PRIMARY KEY AUTOINCREMENT, cpOrderId TEXT,"
                + " productName TEXT, productCode TEXT, productCount INTEGER, price INTEGER, cpExtra TEXT,"
                + " transNo TEXT, isReOrder INTEGER, status INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void open() {
        db = getWritableDatabase();
    }

    @Override
    public void close() {
        super.close();
        db = null;
    }

    public Cursor query(boolean distinct, String table, String[] columns, String selection, String[] selectionArgs,
                        String groupBy, String having, String orderBy, String limit) {
        return db.query(distinct, table, columns, selection, selectionArgs, groupBy, having, orderBy, limit);
    }

    public long insert(String table, ContentValues values) {
        // Returns the new row id, or -1 when the insert fails.
        return db.insert(table, null, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db.update(table, values, whereClause, whereArgs);
    }

    public int delete(String table, String whereClause, String[] whereArgs) {
        return db.delete(table, whereClause, whereArgs);
    }
}
