/*
 * Keeps scanned results as text rows in the shared database. insertUri appends one row on each
 * call without checking for repeats, and getAllUris returns them newest first by autoincrement id.
 */
package com.lorsano.cart;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 扫码记录表
 */
public class ScanHistoryDao {

    static final String TABLE = "scan_history";
    static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE
            + "(id INTEGER PRIMARY KEY AUTOINCREMENT, uri TEXT)";

    private static ScanHistoryDao instance;
    private final Context context;

    private ScanHistoryDao(Context context) {
        this.context = context;
    }

    public static synchronized ScanHistoryDao getInstance(Context context) {
        if (instance == null) {
            instance = new ScanHistoryDao(context.getApplicationContext());
        }
        return instance;
    }

    public void insertUri(String uri) {
        ContentValues values = new ContentValues();
        values.put("uri", uri);
        // Insert errors are not raised here: insert returns -1, and that result is dropped.
        DbManager.getInstance(context).getDatabase().insert(TABLE, null, values);
    }

    /**
     * 所有扫码结果，最近的在前
     */
    public List<String> getAllUris() {
        List<String> list = new ArrayList<String>();
        Cursor cursor = DbManager.getInstance(context).getDatabase().query(TABLE,
                new String[]{"uri"}, null, null, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            // Released in finally even when a read throws.
            cursor.close();
        }
        return list;
    }
}
