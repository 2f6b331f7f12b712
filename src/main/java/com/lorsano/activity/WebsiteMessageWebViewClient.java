/*
 * Keeps every link inside the same WebView: each requested URL is loaded into that view, and
 * returning true stops any outside app from handling it.
 */
package com.lorsano.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebsiteMessageWebViewClient extends WebViewClient {
    final WebsiteMessageActivity activity;
    WebsiteMessageWebViewClient(WebsiteMessageActivity activity) { this.activity = activity; }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
