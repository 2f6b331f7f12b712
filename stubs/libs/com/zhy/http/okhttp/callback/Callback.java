/* Stand-in for the okhttputils library (com.zhy.http.okhttp): a small working replacement over okhttp3, not the real library.
 * Not generic: the app's callbacks override onResponse(Object, int). */
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback {
    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    /** Main thread; progress is from 0 to 1. */
    public void inProgress(float progress, long total, int id) {
    }

    /** A non-2xx status is reported to onError. */
    public boolean validateReponse(Response response, int id) {
        return response.isSuccessful();
    }

    /** Worker thread. */
    public abstract Object parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(Object response, int id);
}
