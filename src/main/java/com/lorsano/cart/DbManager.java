/*
 * Single SQLiteOpenHelper for the one database file shared by the four DAOs. Each DAO asks
 * getInstance for this helper and opens the writable database through it. onCreate builds every
 * table from the DAOs' own create statements.
 */
package com.lorsano.cart;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 应用的本地数据库（购物车、推送消息、搜索记录、扫码记录）
 */
public class DbManager extends SQLiteOpenHelper {

    private static final String DB_NAME = "lorsano.db";
    private static final int DB_VERSION = 1;

    private static DbManager instance;

    private DbManager(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Synchronized so two threads cannot build two helpers. Using the application context keeps
     * the singleton from holding an Activity.
     */
    public static synchronized DbManager getInstance(Context context) {
        if (instance == null) {
            instance = new DbManager(context.getApplicationContext());
        }
        return instance;
    }

    public SQLiteDatabase getDatabase() {
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(ShoppingCartDb.createTableSql);
        db.execSQL(MessageDao.CREATE_TABLE_SQL);
        db.execSQL(SearchHistoryDao.CREATE_TABLE_SQL);
        db.execSQL(ScanHistoryDao.CREATE_TABLE_SQL);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
