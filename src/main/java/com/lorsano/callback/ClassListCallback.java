/*
 * Turns an HTTP response body into a list with JsonUtils.fromJsonList, using Class as the element
 * type; subclasses supply the remaining Callback methods.
 */
package com.lorsano.callback;

import com.lorsano.util.JsonUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.List;

import okhttp3.Response;

public abstract class ClassListCallback extends Callback {
    @Override
    public Object parseNetworkResponse(Response response,int id) throws Exception {
       return parseClassList(response, id);
    }
    public List<Class> parseClassList(Response response, int id) throws Exception {
        String str = response.body().string();
        return JsonUtils.fromJsonList(str, Class.class);
    }
}
