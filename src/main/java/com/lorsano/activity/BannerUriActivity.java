/*
 * Shows a health-news page in a WebView. onCreate binds views with ButterKnife, sets up the
 * WebView and reads the "type" and "value" extras. On a fresh start, types 1 and 3 request the
 * news item whose id is value from the shop API and hand the reply to BannerUriLoadCallback. Type
 * 4 loads value directly as a URL, and type 2 loads nothing. The lifecycle overrides forward pause
 * and resume to the WebView, save its state for recreation, and detach and destroy it when the
 * activity ends.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.application.BasicActivity;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.web.WebViewClientImpl;
import com.lorsano.util.web.WebViewSetup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;

/**
 * 资讯网页
 */
public class BannerUriActivity extends BasicActivity {
    @Bind(R.id.banner_webview_container)
    LinearLayout mLl;
    @Bind(R.id.banner_webview)
    WebView mWebView;
    @Bind(R.id.title_bar_middle_tv)
    TextView textView;

    @Override
    protected void onCreate(Bundle paramBundle) {
        super.onCreate(paramBundle);
        setContentView(R.layout.banner_uti_web);
        ButterKnife.bind(this);
        setupTitleBar(true, "健康资讯", null);

        WebViewSetup.init(mWebView, this);
        mWebView.setWebViewClient(new WebViewClientImpl());

        Intent intent = getIntent();
        String value = intent.getStringExtra("value");
        String type = intent.getStringExtra("type");
        // Without both extras the screen keeps only its title bar and an unloaded WebView.
        if ((type == null) || (null == value)) {
            return;
        }
        // A saved bundle means the activity is being recreated. The WebView then restores the page
        // and history saved in onSaveInstanceState instead of loading again.
        if (paramBundle != null) {
            mWebView.restoreState(paramBundle);
        } else {
            // type must be a decimal integer string, or Integer.valueOf throws. Values outside 1
            // to 4 load nothing.
            switch (Integer.valueOf(type)) {
                case 1:
                    loadNews(value);
                    break;
                case 4:
                    mWebView.loadUrl(value);
                    break;
                case 2:
                    break;
                case 3:
                    loadNews(value);
                    break;
            }
        }
    }

    /**
     * 加载数据
     * @param newsId 新闻ID
     */
    private void loadNews(String newsId) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.getIndexNews");
        params.put("id", newsId);
        params.put("sign", CommonUtil.signParams(params));

        OkHttpUtils
                .get()
                .url("http://www.shop-api.example/index.php/api")
                .params(params)
                .build()
                .execute(new BannerUriLoadCallback(this));
    }

    public void onSaveInstanceState(Bundle paramBundle) {
        super.onSaveInstanceState(paramBundle);
        mWebView.saveState(paramBundle);
    }

    protected void onResume() {
        super.onResume();
        if (mWebView != null) {
            mWebView.onResume();
        }

        try {
            Method onResume;
            if (mWebView != null) {
                // The same onResume is also looked up and invoked through reflection, and any
                // failure is only printed.
                onResume = mWebView.getClass().getMethod("onResume");
                onResume.invoke(mWebView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onPause() {
        super.onPause();
        if (mWebView != null) {
            mWebView.onPause();
        }

        try {
            Method onPause;
            if (mWebView != null) {
                onPause = mWebView.getClass().getMethod("onPause");
                onPause.invoke(mWebView, (Object[]) null);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its container before it is stopped and destroyed, and it
        // must not be used after this.
        mLl.removeView(mWebView);
        mWebView.stopLoading();
        mWebView.removeAllViews();
        mWebView.destroy();
    }
}
