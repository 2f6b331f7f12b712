/*
 * Shows the lucky-draw page: under a fixed title bar, a WebView with JavaScript enabled loads the
 * address passed in the "uri" extra.
 */
package com.lorsano.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsano.R;
import com.lorsano.application.BasicActivity;

/**
 * 幸运抽奖页面：显示传入的抽奖网址（extra "uri"）
 */
public class LuckAwardActivity extends BasicActivity {

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.banner_uti_web);
        setupTitleBar(true, "幸运抽奖", null);
        webView = (WebView) findViewById(R.id.banner_webview);
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(getIntent().getStringExtra("uri"));
    }
}
