/*
 * Shows a paged points leaderboard in a pull-to-refresh RecyclerView with a TabLayout above it.
 * onCreate binds the views, reads the member id and access token from preferences, wires the
 * adapter and the tab listener, shows a loading dialog and sends the first loadScores request.
 * loadScores posts a signed request built from the current scoreType, pageNo and pageSize, and
 * ScoreboardCallback takes the reply. The tab listener, the handler and LoadMoreRunnable are each
 * handed this activity, so they can reach its package-private fields.
 */
package com.lorsano.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.adapter.ScoreboardAdapter;
import com.lorsano.application.BasicActivity;
import com.lorsano.bean.ScoreboardBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.PreferenceStore;
import com.lorsano.view.recycler.BaseRecyclerAdapter;
import com.lorsano.view.recycler.decoration.DividerItemDecoration;
import com.jingchen.pulltorefresh.PullableRecyclerView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScoreboardActivity extends BasicActivity implements BaseRecyclerAdapter.OnRefreshListener {


    @Bind(R.id.lv_scroeboard)
    PullableRecyclerView lv;
    @Bind(R.id.radioGroup)
    TabLayout radioGroup;

    /**
     * Sent as the type parameter of every loadScores request; starts at 1.
     */
    int scoreType = 1;
    String accessToken;
    private String memberId;
    Handler handler ;
    /**
     * Page index sent as page_no; the first request from onCreate asks for page 0.
     */
    int pageNo = 0;
    /**
     * Message code whose pending messages onDestroy removes from handler.
     */
    int refreshMessage = 0x01;
    /**
     * Twenty rows per page, given both to the adapter in initList and to each request as
     * page_size, so both sides use the same count.
     */
    int pageSize = 20;
    int pageTotal;
    ScoreboardBean scoreboardBean;
    ScoreboardAdapter scoreboardAdapter;
    int expenseLastPage;
    int monthLastPage, allLastPage, incomeLastPage;
    int lastPage;
    /**
     * Four result lists, created empty in initUserData before any request is sent.
     */
    List<ScoreboardBean.DataEntity.ListEntity> allScores;
    List<ScoreboardBean.DataEntity.ListEntity> incomeScores;
    List<ScoreboardBean.DataEntity.ListEntity> expenseScores;
    List<ScoreboardBean.DataEntity.ListEntity> monthScores;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.scroeboard_layout);
        // Must run before initList and initTabListener, which dereference lv and radioGroup; both
        // fields stay null until this call.
        ButterKnife.bind(this);
        setupTitleBar(true, "积分排行榜", null);
        // Reads the credentials before loadScores needs them, and creates the score lists.
        initUserData();
        initList();
        initHandler();
        initTabListener();
        DialogHelper.showLoadingDialog(appContext,null);
        loadScores();
    }

    @SuppressLint("HandlerLeak")
    private void initHandler() {
        handler = new ScoreboardHandler(this);
    }
    /**
     * 设置tablayout监听
     */
    private void initTabListener(){
        radioGroup.setOnTabSelectedListener(new ScoreboardTabListener(this));
    }

    private void initList() {
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        lv.setLayoutManager(manager);
        lv.addItemDecoration(new DividerItemDecoration(appContext, 0, R.drawable.divider_bg));
        scoreboardAdapter = new ScoreboardAdapter(this);
        scoreboardAdapter.setPageSize(pageSize, true);
        scoreboardAdapter.setOnRefreshListener(this);
        lv.setAdapter(scoreboardAdapter);

    }

    @SuppressLint("InflateParams")
    private void initUserData() {

        allScores = new ArrayList<ScoreboardBean.DataEntity.ListEntity>();
        incomeScores = new ArrayList<ScoreboardBean.DataEntity.ListEntity>();
        expenseScores = new ArrayList<ScoreboardBean.DataEntity.ListEntity>();
        monthScores = new ArrayList<ScoreboardBean.DataEntity.ListEntity>();

        memberId = PreferenceStore.getInstance(this).getString("member_id", "");
        accessToken = PreferenceStore.getInstance(this).getString("accesstoken", "");
    }

    /**
     * Builds the parameter map and computes the sign before the sign key is added, so the sign
     * covers only the other six entries. ScoreboardCallback handles the reply. The method is
     * package-private so helpers handed this activity can request further pages.
     */
    final void loadScores() {
        String scoreTypeStr = String.valueOf(scoreType);
        String apiUrl = "http://www.shop.example/index.php/api";
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cerp.dietitian.getScoreList");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("type", scoreTypeStr);
        params.put("page_no", String.valueOf(pageNo));
        params.put("page_size", String.valueOf(pageSize));
        String signString = CommonUtil.signParams(params);
        params.put("sign", signString);
        OkHttpUtils.post().url(apiUrl).params(params).build().execute(new ScoreboardCallback(this));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops queued refresh messages so handler does not deliver them after the activity is
        // gone.
        handler.removeMessages(refreshMessage);
    }

    /**
     * The adapter registered in initList calls this. Posting through lv moves the load to a later
     * turn of the UI thread instead of running it inside the adapter's own callback.
     */
    @Override
    public void onRefresh() {
          lv.post(new LoadMoreRunnable(this));
    }
}
