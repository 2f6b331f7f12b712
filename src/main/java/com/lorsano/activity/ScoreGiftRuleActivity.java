/*
 * Shows the points rules in a WebView: onCreate configures the view through WebViewSetup, then
 * posts a signed request whose response is handed to GiftRuleCallback together with this activity.
 */
package com.lorsano.activity;

import android.os.Bundle;
import android.webkit.WebView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.application.BasicActivity;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.web.WebViewSetup;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ScoreGiftRuleActivity extends BasicActivity {
    @Bind(R.id.tv_integral_rule)
    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.intergral_rule_layout);
        ButterKnife.bind(this);
        setupTitleBar(true, "积分规则", null);
        // Setup runs before the request starts, so the WebView is configured before any response
        // handling can use it.
        WebViewSetup.init(webView, this);
        loadRule();
    }

    /**
     * 加载积分兑换规则的数据
     */
    private void loadRule() {
        Map<String, String> map=new HashMap<>();
        map.put("method","cerp.member.getScoreRule");
        String sign=CommonUtil.signParams(map);
        map.put("sign",sign);
        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(map).build().execute(new GiftRuleCallback(this));
    }
}
