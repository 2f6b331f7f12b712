/* Stand-in for the okhttputils library (com.zhy.http.okhttp): a small working replacement over okhttp3, not the real library. */
package com.zhy.http.okhttp.builder;

import com.zhy.http.okhttp.request.RequestCall;

import java.util.Map;

import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.Request;

public abstract class OkHttpRequestBuilder<T extends OkHttpRequestBuilder<T>> {
    protected String url;
    protected Object tag;
    protected Map<String, String> params;
    protected final Headers.Builder headers = new Headers.Builder();

    @SuppressWarnings("unchecked")
    private T self() {
        return (T) this;
    }

    public T url(String url) {
        this.url = url;
        return self();
    }

    public T tag(Object tag) {
        this.tag = tag;
        return self();
    }

    public T params(Map<String, String> params) {
        this.params = params;
        return self();
    }

    public T addHeader(String key, String val) {
        headers.add(key, val);
        return self();
    }

    /**
     * Builds the okhttp3 request on the calling thread. When the system property shop.server is
     * set (e.g. http://127.0.0.1:8765), the request goes to its scheme/host/port instead, keeping
     * the path and query.
     */
    public RequestCall build() {
        if (url == null) {
            throw new IllegalArgumentException("url can not be null.");
        }
        HttpUrl.Builder target = HttpUrl.get(url).newBuilder();
        String server = System.getProperty("shop.server");
        if (server != null && server.length() > 0) {
            HttpUrl s = HttpUrl.get(server);
            target.scheme(s.scheme()).host(s.host()).port(s.port());
        }
        Request.Builder request = new Request.Builder().headers(headers.build()).tag(tag);
        complete(target, request);
        return new RequestCall(request.url(target.build()).build());
    }

    /** Adds the params to the url (GET) or the body (POST). */
    protected abstract void complete(HttpUrl.Builder target, Request.Builder request);
}
