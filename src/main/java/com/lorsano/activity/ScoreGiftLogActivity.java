/*
 * Shows the member's points-exchange log. onCreate reads the member id and access token from
 * stored preferences, starts a signed POST for the log whose response goes to GiftLogCallback, and
 * attaches a new adapter to the list. updateEmptyState switches between the list and the empty
 * placeholder based on the adapter's current count.
 */
package com.lorsano.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.adapter.ScoreGiftLogAdapter;
import com.lorsano.application.BasicActivity;
import com.lorsano.bean.ScoreGiftLogBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreGiftLogActivity extends BasicActivity {
    @Bind(R.id.lv_score_log)
    ListView lv;
    @Bind(R.id.tv_null)
    TextView tv;
    @Bind(R.id.iv_null)
    ImageView iv;
    private String accessToken;
    private String memberId;
    List<ScoreGiftLogBean.DataEntity> logList;
    ScoreGiftLogAdapter adapter;
    String point;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.score_gift_log_layout);
        ButterKnife.bind(this);
        setupTitleBar(true, "兑换记录", null);
        initFields();
        requestLog();
        adapter=new ScoreGiftLogAdapter();
        lv.setAdapter(adapter);
    }

    private void initFields() {
        logList = new ArrayList<>();
        // Missing preferences default to empty strings, which are still sent in the request.
        memberId = PreferenceStore.getInstance(this).getString("member_id", "");
        accessToken = PreferenceStore.getInstance(this).getString("accesstoken", "");
        point = getIntent().getStringExtra("point");
    }

    /**
     * 请求兑换记录
     */
    private void requestLog() {
        Map<String, String> map = new HashMap<>();
        map.put("method", "cerp.member.getScoreGiftLog");
        map.put("member_id", memberId);
        map.put("accesstoken", accessToken);
        // The signature covers method, member_id and accesstoken, because sign is added only after
        // it is computed.
        String sign = CommonUtil.signParams(map);
        map.put("sign", sign);
        OkHttpUtils.post().url("https://www.shop.example/index.php/api")
                .params(map)
                .build().execute(new GiftLogCallback(this));

    }

    /**
     * 更新显示
     */
    final void updateEmptyState() {
        if (adapter.getCount() > 0) {
            lv.setVisibility(View.VISIBLE);
            tv.setVisibility(View.GONE);
            iv.setVisibility(View.GONE);
        } else {
            lv.setVisibility(View.GONE);
            tv.setVisibility(View.VISIBLE);
            iv.setVisibility(View.VISIBLE);
        }
    }
}
