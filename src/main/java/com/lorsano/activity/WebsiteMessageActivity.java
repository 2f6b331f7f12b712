/*
 * Shows a web page whose title and address come from the launching intent. initData sets the
 * layout. initView relies on that layout to find the web view, then configures it with its own
 * client, a wide viewport, overview mode, default caching and JavaScript turned off. loadData sets
 * the title bar and loads the address. Finishing first starts the main screen when none is found
 * in the activity stack.
 */
package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.lorsano.R;
import com.lorsano.application.ActivityStack;
import com.lorsano.application.BaseActivity;

/**
 * 显示广告网址的activity
 */
public class WebsiteMessageActivity extends BaseActivity{
	private WebView webView;

	private boolean hasMainActivity = false;

	@Override
	protected void onRetry() {

	}

	@Override
	protected void initView() {
		webView = (WebView) findViewById(R.id.banner_webview);
		initAll();
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void initData() {
		setContentView(R.layout.banner_uti_web);
	}

	@Override
	protected void loadData() {
		Intent intent = getIntent();
		String title = intent.getStringExtra("title");
		String website = intent.getStringExtra("website");
		setupTitleBar(true,title,null);
		webView.loadUrl(website);
	}


	public void initAll() {
		webView.setWebViewClient(new WebsiteMessageWebViewClient(this));
		WebSettings setting = webView.getSettings();
		setting.setUseWideViewPort(true);
		setting.setLoadWithOverviewMode(true);
		setting.setJavaScriptEnabled(false);
		setting.setJavaScriptCanOpenWindowsAutomatically(false);
		setting.setAppCacheEnabled(true);
		setting.setCacheMode(WebSettings.LOAD_DEFAULT);
	}

	@Override
	public void finish() {
		/** finish拦截，如果任务栈中没有mainactivity就跳转到mainactivity */
		for (Activity activity : ActivityStack.activities) {

			// The match is by exact class, so a subclass of MainActivity would not count as
			// present.
			if (activity.getClass().equals(MainActivity.class)) {
				hasMainActivity = true;
			}
		}
		if (!hasMainActivity) {
			startActivity(new Intent(appContext, MainActivity.class));
		}

		super.finish();
	}
}
