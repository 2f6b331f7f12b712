package com.lorsano.activity;

import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;

/**
 * @描述 我的评价
 */
public class MyCommentActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    private RadioGroup commentTabs;
    private RadioButton allButton;

    @Override
    protected void initView() {
        commentTabs = (RadioGroup) findViewById(R.id.rg_my_comment_bar);
        allButton = (RadioButton) findViewById(R.id.rb_all_comment);
        allButton.setChecked(true);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_my_comment);
        setupTitleBar(true, "我的评价", null);
    }

    @Override
    protected void bindListeners() {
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
