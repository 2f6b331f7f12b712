/*
 * Stores received push messages in the shared database. Reads return MessageBean objects newest
 * first, and writes map a bean to columns through toContentValues. update and delete find rows by
 * the time column, so every row whose time text equals the bean's is changed or removed.
 */
package com.lorsano.cart;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lorsano.bean.MessageBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地推送消息表。MessageBean has no id, so a message is found by its receipt time (ms).
 */
public class MessageDao {

    static final String TABLE = "message";
    /**
     * is_read defaults to 0, and id is assigned on insert; the bean carries no id, so the key is
     * never read back.
     */
    static final String CREATE_TABLE_SQL = "CREATE TABLE IF NOT EXISTS " + TABLE
            + "(id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, message TEXT, content TEXT,"
            + " time TEXT, is_read INTEGER DEFAULT 0)";

    private static MessageDao instance;
    private final Context context;

    private MessageDao(Context context) {
        this.context = context;
    }

    public static synchronized MessageDao getInstance(Context context) {
        if (instance == null) {
            instance = new MessageDao(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * 所有消息，最新的在前
     */
    public List<MessageBean> getAllMessages() {
        List<MessageBean> list = new ArrayList<MessageBean>();
        Cursor cursor = DbManager.getInstance(context).getDatabase().query(TABLE,
                new String[]{"title", "message", "content", "time", "is_read"}, null, null, null, null, "id DESC");
        try {
            while (cursor.moveToNext()) {
                MessageBean bean = new MessageBean();
                bean.setTitle(cursor.getString(0));
                bean.setMessage(cursor.getString(1));
                bean.setContent(cursor.getString(2));
                bean.setTime(cursor.getString(3));
                bean.setIs_read(cursor.getInt(4));
                list.add(bean);
            }
        } finally {
            // Closed in finally so a failed read still releases the cursor.
            cursor.close();
        }
        return list;
    }

    public void insertMessage(MessageBean bean) {
        DbManager.getInstance(context).getDatabase().insert(TABLE, null, toContentValues(bean));
    }

    public void updateMessage(MessageBean bean) {
        // Every column is rewritten from the bean, so a bean with only is_read changed still needs
        // its other fields filled, or they are stored as null.
        DbManager.getInstance(context).getDatabase().update(TABLE, toContentValues(bean), "time=?",
                new String[]{String.valueOf(bean.getTime())});
    }

    public void deleteMessage(MessageBean bean) {
        DbManager.getInstance(context).getDatabase().delete(TABLE, "time=?",
                new String[]{String.valueOf(bean.getTime())});
    }

    private ContentValues toContentValues(MessageBean bean) {
        ContentValues values = new ContentValues();
        values.put("title", bean.getTitle());
        values.put("message", bean.getMessage());
        values.put("content", bean.getContent());
        values.put("time", bean.getTime());
        values.put("is_read", bean.getIs_read());
        return values;
    }
}
