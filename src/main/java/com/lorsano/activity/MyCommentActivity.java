/*
 * Shows the signed-in member's own product reviews in a list under a row of tabs. initData sets
 * the layout and title bar, initView looks up the views, bindListeners attaches the adapter and
 * sends the review request, and loadData hooks up the tab listener. findViewById only finds these
 * views once the layout from initData is in place. The server reply goes to MyCommentCallback,
 * which is given this activity.
 */
package com.lorsano.activity;

import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorsano.R;
import com.lorsano.adapter.GoodsEvaluateFragmentAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * @描述 我的评价
 */
public class MyCommentActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup commentTabs;
    private RadioButton allButton;
    ListView commentList;
    GoodsEvaluateFragmentAdapter commentAdapter;

    @Override
    protected void initView() {
        commentTabs = (RadioGroup) findViewById(R.id.rg_my_comment_bar);
        allButton = (RadioButton) findViewById(R.id.rb_all_comment);
        // Checked here, before loadData registers the listener, so this first selection does not
        // reach onCheckedChanged.
        allButton.setChecked(true);
        commentList = (ListView) findViewById(R.id.lv_my_comment);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_my_comment);
        setupTitleBar(true, "我的评价", null);
    }

    @Override
    protected void bindListeners() {
        commentAdapter = new GoodsEvaluateFragmentAdapter();
        commentList.setAdapter(commentAdapter);
        loadComments();
    }

    /**
     * 我的评价列表
     */
    void loadComments() {
        // Builds a signed GET request for the member's reviews from the id and token kept in
        // PreferenceStore; sign is put last so signParams gets every other entry.
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.getMemberComments");
        params.put("member_id", PreferenceStore.getInstance(appContext).getString("member_id", ""));
        params.put("accesstoken", PreferenceStore.getInstance(appContext).getString("accesstoken", ""));
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new MyCommentCallback(this));
    }

    @Override
    protected void loadData() {
        commentTabs.setOnCheckedChangeListener(this);
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch(checkedId){
            default:
                return;
        }
    }
}
