/*
 * Base for pages that run four setup hooks in a fixed order after BasicActivity's setup, and that
 * can pass themselves as click listeners.
 */
package com.lorsano.application;

import android.os.Bundle;
import android.view.View;

/**
 * 带标题栏的页面基类：initData 设置布局，initView 查找控件，bindListeners 读取参数，loadData 设置监听并请求数据
 */
public abstract class BaseActivity extends BasicActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initView();
        bindListeners();
        loadData();
    }

    @Override
    protected void initStatusBar() {
    }

    protected abstract void initData();

    protected abstract void initView();

    protected abstract void bindListeners();

    protected abstract void loadData();

    protected abstract void onRetry();

    @Override
    public void onClick(View v) {
    }
}
