/* Stand-in for the okhttputils library (com.zhy.http.okhttp): a small working replacement over okhttp3, not the real library. */
package com.zhy.http.okhttp.builder;

import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

public class GetBuilder extends OkHttpRequestBuilder<GetBuilder> {
    @Override
    protected void complete(HttpUrl.Builder target, Request.Builder request) {
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                target.addQueryParameter(e.getKey(), e.getValue());
            }
        }
        request.get();
    }
}
