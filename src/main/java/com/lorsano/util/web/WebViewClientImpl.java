/*
 * Returning true after loadUrl leaves the link load to this call, so the WebView starts no second
 * load of its own.
 */
package com.lorsano.util.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * 页面内的链接都在当前 WebView 中打开
 */
public class WebViewClientImpl extends WebViewClient {

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
