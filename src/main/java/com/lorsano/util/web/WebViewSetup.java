/*
 * Applies one shared set of WebView settings through init; configure and setup only call it.
 */
package com.lorsano.util.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

/**
 * 资讯、横幅、规则和商品详情页共用的 WebView 设置
 */
public class WebViewSetup {

    @SuppressLint("SetJavaScriptEnabled")
    public static void init(WebView webView, Context context) {
        WebSettings settings = webView.getSettings();
        // Together with the next line, lays the page out at its viewport width and zooms out so
        // the whole width fits the view.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

    public static void configure(WebView webView, Context context) {
        init(webView, context);
    }

    public static void setup(WebView webView, Context context) {
        init(webView, context);
    }
}
