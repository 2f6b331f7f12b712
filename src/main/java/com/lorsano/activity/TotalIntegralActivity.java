/*
 * Shows the member's points log in pages. bindListeners reads memberId and accessToken from
 * PreferenceStore, sets up the list adapter and requests the first page through initAll. loadData
 * then registers this activity as the list's load listener. On each pull-up, onLoad checks page
 * against totalCount at 20 entries per page and either requests another page while showing the
 * footer, or hides the footer. Replies go to TotalIntegralLoadCallback and the handler, both given
 * this activity.
 */
package com.lorsano.activity;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;

import com.lorsano.R;
import com.lorsano.adapter.IntegralLogAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.IntegralBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.jingchen.pulltorefresh.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TotalIntegralActivity extends BaseActivity implements PullableListView.OnLoadListener {
    PullableListView listView;//所有积分改变日志
    IntegralLogAdapter adapter;//所有积分记录日志适配器
    List<IntegralBean.DataEntity.ListEntity> integralList;
    /**
     * Total number of log entries; onLoad turns it into a page count at 20 per page.
     */
    int totalCount;
    private String memberId;
    String accessToken;
    /**
     * Page index sent with each request, starting at 0; onLoad does not advance it.
     */
    int page = 0;
    int totalCountMessage = 666;
    Handler handler = new TotalIntegralHandler(this);
    RelativeLayout footerLayout;

    @Override
    protected void initView() {
        listView = (PullableListView) findViewById(R.id.lv_integral_logging);
        footerLayout = (RelativeLayout) findViewById(R.id.lv_footer);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_total_logging);
        setupTitleBar(true, "积分明细", null);
    }


    @Override
    protected void bindListeners() {
        integralList = new ArrayList<>();
        // Read without checking the login flag, so both values default to "" when absent.
        memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
        accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken", "");
        adapter = new IntegralLogAdapter(appContext);
        listView.setAdapter(adapter);
        initAll();
    }

    @Override
    protected void loadData() {
        listView.setOnLoadListener(this);
    }

    @Override
    protected void onRetry() {

    }

    /**
     * Requests the current page; the sign is added last because signParams covers only what is
     * already in the map.
     */
    final void initAll() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.getMemberPoint");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("page", String.valueOf(page));
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.get().url("https://www.health-shop.example/index.php/api").params(params).build().execute(new TotalIntegralLoadCallback(this));
    }

    @Override
    public void onLoad(PullableListView pullableListView) {
        // Integer division: totalCount 45 gives 45/20 + 1 = 3, so loading goes on while page is
        // below 3; totalCount 40 also gives 3.
        if (page < totalCount / 20 + 1) {
            footerLayout.setVisibility(View.VISIBLE);
            initAll();
        } else {
            footerLayout.setVisibility(View.GONE);
        }

    }
}
