/*
 * Builds folders under a "lorsano" directory on external storage and creates them on every call.
 * The other names are aliases of the image and download getters.
 */
package com.lorsano.util;

import android.os.Environment;

import java.io.File;

/**
 * 外部存储上的应用目录（不存在时创建）
 */
public class StorageUtil {

    private static String dir(String name) {
        File dir = new File(Environment.getExternalStorageDirectory(), "lorsano/" + name);
        // The mkdirs result is dropped, so a path comes back even if the folder could not be made.
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getStorageDir() {
        return dir("");
    }

    public static String getCacheDir() {
        return dir("cache");
    }

    public static String getImageDir() {
        return dir("image");
    }

    public static String getImageDirectory() {
        return getImageDir();
    }

    public static String getPicDir() {
        return getImageDir();
    }

    public static String getDownloadDir() {
        return dir("download");
    }

    public static String getSaveDir() {
        return getDownloadDir();
    }
}
