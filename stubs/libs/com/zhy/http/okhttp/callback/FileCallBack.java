/* Stand-in for the okhttputils library (com.zhy.http.okhttp): a small working replacement over okhttp3, not the real library. */
package com.zhy.http.okhttp.callback;

import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

/** Saves the body to destFileDir/destFileName and hands the File to onResponse. */
public abstract class FileCallBack extends Callback {
    private final String destFileDir;
    private final String destFileName;

    public FileCallBack(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    @Override
    public File parseNetworkResponse(Response response, final int id) throws IOException {
        final long total = response.body().contentLength();
        File dir = new File(destFileDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, destFileName);
        InputStream in = response.body().byteStream();
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buf = new byte[2048];
            long sum = 0;
            int len;
            while ((len = in.read(buf)) != -1) {
                out.write(buf, 0, len);
                sum += len;
                final float progress = sum * 1.0f / total;
                OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
                    @Override
                    public void run() {
                        inProgress(progress, total, id);
                    }
                });
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    @Override
    public void onResponse(Object response, int id) {
        onResponse((File) response, id);
    }

    /**
     * Empty here, so a subclass that does not override it gets the downloaded File nowhere; in
     * okhttputils FileCallBack is a Callback<File> whose onResponse(File, int) is abstract and
     * must be implemented.
     */
    public void onResponse(File response, int id) {
    }
}
