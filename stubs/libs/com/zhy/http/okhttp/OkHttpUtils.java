/* Stand-in for the okhttputils library (com.zhy.http.okhttp): a small working replacement over okhttp3, not the real library. */
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.concurrent.Executor;

import okhttp3.OkHttpClient;

public class OkHttpUtils {
    private static OkHttpUtils instance;
    private final OkHttpClient client;
    /** Callbacks are delivered on the main thread. */
    private final Executor delivery = new Executor() {
        @Override
        public void execute(Runnable r) {
            new Handler(Looper.getMainLooper()).post(r);
        }
    };

    private OkHttpUtils(OkHttpClient client) {
        this.client = client == null ? new OkHttpClient() : client;
    }

    /** Like the library: the client is taken only when no instance exists yet. */
    public static synchronized OkHttpUtils getInstance(OkHttpClient client) {
        if (instance == null) {
            instance = new OkHttpUtils(client);
        }
        return instance;
    }

    public static OkHttpUtils getInstance() {
        return getInstance(null);
    }

    public OkHttpClient getOkHttpClient() {
        return client;
    }

    public Executor getDelivery() {
        return delivery;
    }

    public static GetBuilder get() {
        return new GetBuilder();
    }

    public static PostFormBuilder post() {
        return new PostFormBuilder();
    }
}
