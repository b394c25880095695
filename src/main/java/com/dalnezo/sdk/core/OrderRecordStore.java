/*
 * Stores game orders as rows of the game_order_record table, looked up by cpOrderId. init creates
 * the shared instance that getInstance returns. Each operation opens its own DatabaseHelper on the
 * saved context rather than holding a connection. newOrder inserts a row in its initial state,
 * updateStatus changes the status of matching rows, queryOrder reads one row back into an
 * OrderInfo, and deleteOrder removes matching rows.
 */
package com.dalnezo.sdk.core;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.dalnezo.sdk.pay.OrderInfo;
import com.dalnezo.base.util.DatabaseHelper;

public class OrderRecordStore {
    private static OrderRecordStore instance;
    /**
     * The context is static, so constructing any OrderRecordStore replaces the context used by all
     * instances, including the shared one.
     */
    private static Context context;


    public OrderRecordStore(Context context) {
        this.context = context;
    }

    /**
     * Returns null until init has been called.
     */
    public static OrderRecordStore getInstance() {
        return instance;
    }

    /**
     * Only the first call creates the instance; later calls ignore their context argument.
     */
    public static void init(Context context) {
        if (instance == null) {
            synchronized (OrderRecordStore.class) {
                if (instance == null) {
                    instance = new OrderRecordStore(context);
                }
            }
        }
    }

    /**
     * Returns the first row found for cpOrderId, or null if there is none or a column read fails.
     * If the helper returns no cursor, an OrderInfo with unset fields comes back instead.
     */
    public OrderInfo queryOrder(String cpOrderId) throws Exception {
        OrderInfo orderInfo = new OrderInfo();
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        databaseHelper.open();
        Cursor cursor = databaseHelper.query(
                false,
                "game_order_record",
                new String[]{"id", "cpOrderId", "productName", "productCode", "productCount", "price", "cpExtra", "transNo", "isReOrder", "status"},
                "cpOrderId=?",
                new String[]{cpOrderId},
                null,
                null,
                null,
                null);
        if (cursor != null) {
            try {
                // With no row for this id the reads below throw, which leads to the null return.
                cursor.moveToFirst();
                String cpOrderIdValue = cursor.getString(cursor.getColumnIndexOrThrow("cpOrderId"));
                String productName = cursor.getString(cursor.getColumnIndexOrThrow("productName"));
                String productCode = cursor.getString(cursor.getColumnIndexOrThrow("productCode"));
                int productCount = cursor.getInt(cursor.getColumnIndexOrThrow("productCount"));
                int price = cursor.getInt(cursor.getColumnIndexOrThrow("price"));
                String cpExtra = cursor.getString(cursor.getColumnIndexOrThrow("cpExtra"));
                String transNo = cursor.getString(cursor.getColumnIndexOrThrow("transNo"));
                int isReOrder = cursor.getInt(cursor.getColumnIndexOrThrow("isReOrder"));
                int status = cursor.getInt(cursor.getColumnIndexOrThrow("status"));
                orderInfo.setCpOrderId(cpOrderIdValue);
                orderInfo.setProductName(productName);
                orderInfo.setProductCode(productCode);
                orderInfo.setProductCount(productCount);
                orderInfo.setPrice(price);
                orderInfo.setCpExtra(cpExtra);
                orderInfo.setTransNo(transNo);
                orderInfo.setIsReOrder(isReOrder);
                orderInfo.setStatus(status);
            } catch (Exception e) {
                // The database is closed here because this path returns early; the finally block
                // still closes the cursor afterward.
                databaseHelper.close();
                return null;
            } finally {
                cursor.close();
            }
        }
        databaseHelper.close();
        return orderInfo;
    }

    /**
     * New rows always start with an empty transNo, isReOrder 0 and status 0, whatever the passed
     * OrderInfo holds for those fields.
     */
    public void newOrder(OrderInfo orderInfo) throws Exception {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        databaseHelper.open();
        // Errors while building or inserting the row are caught and dropped, so the caller is not
        // told if the row was not written; the helper is closed either way.
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("cpOrderId", orderInfo.getCpOrderId());
            contentValues.put("productName", orderInfo.getProductName());
            contentValues.put("productCode", orderInfo.getProductCode());
            contentValues.put("productCount", orderInfo.getProductCount());
            contentValues.put("price", orderInfo.getPrice());
            contentValues.put("cpExtra", orderInfo.getCpExtra());
            contentValues.put("transNo", "");
            contentValues.put("isReOrder", 0);
            contentValues.put("status", 0);
            databaseHelper.insert("game_order_record", contentValues);
        } catch (Exception e) {
        }
        databaseHelper.close();
    }

    /**
     * Sets status on every row whose cpOrderId matches. With no match nothing changes, and update
     * errors are dropped as in newOrder.
     */
    public void updateStatus(String cpOrderId, int status) throws Exception {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        databaseHelper.open();
        try {
            ContentValues contentValues = new ContentValues();
            contentValues.put("status", status);
            databaseHelper.update("game_order_record", contentValues, "cpOrderId = ?", new String[]{cpOrderId});
        } catch (Exception e) {
        }
        databaseHelper.close();
    }

    /**
     * Unlike newOrder and updateStatus, an exception from delete is not caught here and reaches
     * the caller.
     */
    public void deleteOrder(String cpOrderId) throws Exception {
        DatabaseHelper databaseHelper = new DatabaseHelper(context);
        databaseHelper.open();
        databaseHelper.delete("game_order_record", "cpOrderId = ?", new String[]{cpOrderId});
        databaseHelper.close();
    }

}
