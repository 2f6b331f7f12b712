/*
 * Between start and stop, a ContentObserver on the external images table calls checkLatestImage on
 * the main thread for each change. That method takes the newest image row, filters it by time,
 * name and decodability, and passes its path to the listener. start sets startTime, and lastPath
 * is kept across calls, so one file is reported once per watcher.
 */
package com.lorsano.util;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

/**
 * 截屏监听：界面在前台时（start 到 stop 之间）监视媒体库中新增的截屏图片，并把图片路径交给监听者
 */
public class ScreenshotWatcher {

    public interface OnScreenshotListener {
        void onScreenshotTaken(String imagePath);
    }

    private final Context context;
    private final ContentObserver observer;
    private OnScreenshotListener listener;
    private long startTime;
    /**
     * Last path reported, so repeated change notifications for the same file report it only once.
     */
    private String lastPath;

    private ScreenshotWatcher(Context context) {
        this.context = context.getApplicationContext();
        observer = new ContentObserver(new Handler(Looper.getMainLooper())) {
            @Override
            public void onChange(boolean selfChange) {
                checkLatestImage();
            }
        };
    }

    /**
     * Each screen gets its own watcher, so a screen further down the stack keeps its listener.
     */
    public static ScreenshotWatcher getInstance(Context context) {
        return new ScreenshotWatcher(context);
    }

    public void setListener(OnScreenshotListener listener) {
        this.listener = listener;
    }

    public void start() {
        startTime = System.currentTimeMillis();
        context.getContentResolver().registerContentObserver(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, observer);
    }

    public void stop() {
        context.getContentResolver().unregisterContentObserver(observer);
    }

    private void checkLatestImage() {
        String path = null;
        long addedMillis = 0;
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
            if (cursor != null && cursor.moveToFirst()) {
                path = cursor.getString(0);
                // DATE_ADDED is in seconds, so it is scaled to milliseconds to compare with
                // startTime.
                addedMillis = cursor.getLong(1) * 1000L;
            }
        } catch (SecurityException e) {
            // 无读取存储权限
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Only a screenshot added since start(), reported once, and only when its file can be decoded.
        if (listener == null || path == null || path.equals(lastPath)
                || addedMillis < startTime - 1000L || !path.toLowerCase().contains("screenshot")) {
            // The one-second slack covers DATE_ADDED's whole-second rounding. With start at
            // 10,000,500 ms, an image stamped 10,000 s becomes 10,000,000 ms, which is not below
            // 9,999,500, so it passes.
            return;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image bounds, without loading pixels. A file that cannot be decoded yet
        // leaves outWidth at or below 0 and is skipped without updating lastPath, so a later
        // change can still report it.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return;
        }
        lastPath = path;
        listener.onScreenshotTaken(path);
    }
}
