/*
 * Stores search keywords in the shared database. insertLog adds a row on every call, so callers
 * keep one row per keyword by asking existsLog first. getAllLogs lists the keywords newest first
 * by id, and deleteAllLogs empties the table.
 */
package com.lorsano.cart;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;

/**
 * 搜索记录表
 */
public class SearchHistoryDao {

    static final String TABLE = "search_history";
    static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE
            + "(id INTEGER PRIMARY KEY AUTOINCREMENT, keyword TEXT)";

    private static SearchHistoryDao instance;
    private final Context context;

    private SearchHistoryDao(Context context) {
        this.context = context;
    }

    public static synchronized SearchHistoryDao getInstance(Context context) {
        if (instance == null) {
            instance = new SearchHistoryDao(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 所有搜索关键词，最近的在前（可修改的列表）
     */
    public List<String> getAllLogs() {
        // A new ArrayList is built on each call, so callers may change it without touching the
        // table.
        List<String> list = new ArrayList<String>();
        Cursor cursor = DbManager.getInstance(context).getDatabase().query(TABLE,
                new String[]{"keyword"}, null, null, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                list.add(cursor.getString(0));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    public boolean existsLog(String keyword) {
        Cursor cursor = DbManager.getInstance(context).getDatabase().query(TABLE,
                new String[]{"id"}, "keyword=?", new String[]{keyword}, null, null, null);
        try {
            return cursor.getCount() > 0;
        } finally {
            cursor.close();
        }
    }

    public void insertLog(String keyword) {
        ContentValues values = new ContentValues();
        values.put("keyword", keyword);
        DbManager.getInstance(context).getDatabase().insert(TABLE, null, values);
    }

    public void deleteAllLogs() {
        // A null where clause deletes every row. AUTOINCREMENT ids keep growing afterwards, so
        // ordering by id still puts the newest first.
        DbManager.getInstance(context).getDatabase().delete(TABLE, null, null);
    }
}
