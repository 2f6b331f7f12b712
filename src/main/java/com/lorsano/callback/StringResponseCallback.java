/*
 * Casts the untyped response to a String and passes it to handleResponse; handleResponse and
 * onError both do nothing here, so subclasses override whichever they need.
 */
package com.lorsano.callback;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

public abstract class StringResponseCallback extends StringCallback {
    public void onResponse(Object response, int id) {
        handleResponse((String)response, id);
    }
    public void handleResponse(String response, int id){

    }

    public void onError(Call call, Exception e, int id) {

    }
}
