/*
 * Displays a web page in a WebView with JavaScript on, taking the page title and URL from the
 * launching Intent's "title" and "website" extras. initData relies on webView having been set in
 * initViews. Product links clicked in the page open the native goods-detail screen instead of
 * loading. The back key steps through the WebView's history before closing, and finish starts
 * MainActivity if ActivityStack holds none.
 */
package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.lorsano.R;
import com.lorsano.application.ActivityStack;
import com.lorsano.application.BaseActivity;

/**
 * 用来处理健康管理页面的展示。
 */
public class HealthManagerUriActivity extends BaseActivity {

    private WebView webView;
    private boolean hasMainActivity = false;//是否有主界面主体的缓存页面。

    @Override
    protected void setLayout() {
        setContentView(R.layout.banner_uti_web);
    }

    @Override
    protected void initViews() {
        webView = (WebView) findViewById(R.id.banner_webview);
        initWebView();
    }

    @Override
    protected void initData() {
        Intent Intent = getIntent();
        String title = Intent.getStringExtra("title");
        String website = Intent.getStringExtra("website");
        set_Show_Layout(true, title, null);
        webView.loadUrl(website);
    }

    @Override
    protected void onPreInit() {

    }

    @Override
    protected void onPostInit() {

    }

    public void initWebView() {
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                boolean returnValue = false;
                // 商品链接：取 "-" 之后、末尾5个字符之前的部分作为 sku_id，跳转到商品详情
                if (url.contains("product") && url.indexOf("-") + 1 <= url.length() - 5) {
                    // Takes the text between the first "-" and the last five characters, which
                    // drops a ".html" suffix: for "product-12345.html", indexOf is 7, so
                    // substring(8, 13) gives "12345". The check above keeps begin at or before
                    // end, so substring cannot throw. With no "-", begin is 0.
                    String sku_id = url.substring(url.indexOf("-") + 1, url.length() - 5);
                    Intent intent = new Intent(view.getContext(), GoodsDetailsAct.class);
                    intent.putExtra("sku_id", sku_id);
                    view.getContext().startActivity(intent);
                    returnValue = true;

                }

                // True tells the WebView the app handled the link and it must not load it; false
                // lets it load normally.
                return returnValue;
            }
        });
        WebSettings settings = webView.getSettings();
        // Together with overview mode, the page is laid out at its viewport width and zoomed out
        // to fit the screen.
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);

        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setAppCacheEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

    }

    /**
     * 按返回键时，若WebView可以后退则返回上一页面
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the key only while there is history; on the first page it falls through so the
        // activity closes.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack(); // goBack()表示返回WebView的上一页面
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void finish() {
        //判断 在Activity的堆栈中是否有 home主界面。没有则跳转到主界面，有则直接销毁,保留当前的信息。
        for (Activity activity : ActivityStack.activities) {
            if (activity.getClass().equals(MainActivity.class)) {
                hasMainActivity = true;
            }
        }

        // Starting MainActivity before super.finish() gives the user a home screen to return to
        // when this page was opened with no MainActivity in the stack.
        if (!hasMainActivity)
            startActivity(new Intent(mContext, MainActivity.class));
        super.finish();
    }


}
