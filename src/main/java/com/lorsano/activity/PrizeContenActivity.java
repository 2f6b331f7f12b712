/*
 * Shows a prize-forward article in a WebView and lets the user share it. onCreate reads the news
 * id and share title, content and image from the Intent, configures the WebView, wires the share
 * button and handler, then sends a signed getNewsContent request only when a news id was passed;
 * PrizeContentCallback handles the reply. submitScore sends a signed setScore request, and
 * onDestroy removes queued share messages from the handler.
 */
package com.lorsano.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.application.BasicActivity;
import com.lorsano.bean.PrizeContentWbBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.web.WebViewClientImpl;
import com.lorsano.util.web.WebViewSetup;
import com.umeng.socialize.UMShareListener;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 类别描述：有奖转发详情页面
 */
public class PrizeContenActivity extends BasicActivity {

    /**
     * Null until ButterKnife.bind runs in onCreate and fills it through the generated binder.
     */
    @Bind(R.id.webView_pirze)
    WebView mWeb;
    @Bind(R.id.title_bar_right_tv)
    TextView mShare;
    PrizeContentWbBean contentBean;
    Handler handler;
    /**
     * Message code of the handler's share messages; onDestroy removes queued messages with this
     * code.
     */
    int shareMessageWhat = 1;
    private String newsId;//资讯id
    String shareTitle;//分享标题
    String shareContent;//分享内容
    String shareImage;//分享图片
    String memberId, articleId, accessToken, scoreTitle;//用户id、文章id、令牌、积分标题
    /**
     * Built at construction with this activity, so the listener can read the share fields.
     */
    UMShareListener shareListener = new PrizeShareListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.prize_content_layout);
        // Must follow setContentView, because the binder looks the ids up in the inflated layout,
        // and must come before any use of mWeb or mShare.
        ButterKnife.bind(this);
        setupTitleBar(true, "有奖转发详情", "分享");
        // Runs before the load check below, which reads newsId.
        readIntentExtras();
        WebViewSetup.configure(mWeb, this);
        mWeb.setWebViewClient(new WebViewClientImpl());
        initShareButton();
        // handler is created here rather than at declaration, so onDestroy relies on onCreate
        // having run.
        initHandler();
        // Without a news_id extra no request is sent.
        if (newsId != null)
            loadNewsContent();
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new PrizeContentHandler(this);
    }

    private void initShareButton() {
        mShare.setOnClickListener(new PrizeShareClickListener(this));
    }

    /**
     * getStringExtra returns null for any extra missing from the Intent.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        newsId = intent.getStringExtra("news_id");
        shareTitle = intent.getStringExtra("title");
        shareContent = intent.getStringExtra("content");
        shareImage = intent.getStringExtra("img");
    }

    private void loadNewsContent() {
        Map<String, String> temp = new HashMap<>();

        temp.put("method", "cerp.dietitian.getNewsContent");
        temp.put("news_id", newsId);
        // The sign is computed from the params already in the map, so it is put last.
        temp.put("sign", CommonUtil.signParams(temp));

        // Asynchronous POST; the reply goes to PrizeContentCallback, which holds this activity.
        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(temp).build().execute(new PrizeContentCallback(this));
    }

    /**
     * Uses memberId, accessToken, scoreTitle and articleId as they stand at call time; this class
     * never assigns them, so they must be set before calling.
     */
    final void submitScore() {
        Map<String, String> temp = new HashMap<>();

        temp.put("method", "cerp.dietitian.setScore");
        temp.put("member_id", memberId);
        temp.put("accesstoken", accessToken);
        temp.put("title", scoreTitle);
        temp.put("article_id", articleId);
        temp.put("sign", CommonUtil.signParams(temp));

        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(temp).build().execute(new PrizeNoopCallback(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Pauses and resumes the WebView with the activity only while mWeb is not null.
        if (mWeb != null) {
            mWeb.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mWeb != null) {
            mWeb.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued share messages so none are handled after the activity is destroyed.
        handler.removeMessages(shareMessageWhat);

        if (mWeb != null) {
            mWeb = null;
        }
    }
}
