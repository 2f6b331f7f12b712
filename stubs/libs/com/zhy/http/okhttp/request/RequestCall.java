/* Stand-in for the okhttputils library (com.zhy.http.okhttp): a small working replacement over okhttp3, not the real library. */
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCall {
    /**
     * Every callback gets id 0 in this stub, unlike okhttputils, where the id is the one set on
     * the request builder with id(int).
     */
    private static final int ID = 0;
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    /** Synchronous; the caller reads and closes the response. */
    public Response execute() throws IOException {
        return OkHttpUtils.getInstance().getOkHttpClient().newCall(request).execute();
    }

    /**
     * onBefore runs on the caller, the response is parsed on an OkHttp thread, and
     * onResponse/onError with onAfter are posted to the main thread.
     */
    public void execute(final Callback callback) {
        // A null callback throws here in this stub, unlike okhttputils, which skips onBefore and
        // replaces it with its default callback that does nothing.
        callback.onBefore(request, ID);
        OkHttpUtils.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendFail(call, e, callback);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (call.isCanceled()) {
                        sendFail(call, new IOException("Canceled!"), callback);
                    } else if (!callback.validateReponse(response, ID)) {
                        sendFail(call, new IOException("request failed , reponse's code is : "
                                + response.code()), callback);
                    } else {
                        sendSuccess(callback.parseNetworkResponse(response, ID), callback);
                    }
                } catch (Exception e) {
                    sendFail(call, e, callback);
                } finally {
                    if (response.body() != null) {
                        response.body().close();
                    }
                }
            }
        });
    }

    private static void sendFail(final Call call, final Exception e, final Callback callback) {
        OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, ID);
                callback.onAfter(ID);
            }
        });
    }

    private static void sendSuccess(final Object result, final Callback callback) {
        OkHttpUtils.getInstance().getDelivery().execute(new Runnable() {
            @Override
            public void run() {
                callback.onResponse(result, ID);
                callback.onAfter(ID);
            }
        });
    }
}
