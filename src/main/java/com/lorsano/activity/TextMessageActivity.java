/*
 * Shows plain text and a title passed as the "title" and "text" intent extras. On finish it starts
 * MainActivity when no instance of that class is on ActivityStack, so closing this screen still
 * leads back to the main screen.
 */
package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.ActivityStack;
import com.lorsano.application.BaseActivity;
import com.lorsano.util.Log2;

/**
 * 使用规则活动
 */
public class TextMessageActivity extends BaseActivity {
    private TextView couponRuleView;
    /**
     * Set by finish when any stacked activity is a MainActivity; it is never reset to false.
     */
    private boolean foundMainActivity = false;

    @Override
    protected void initData() {
        setContentView(R.layout.activity_coupon_use_rule);

    }

    @Override
    protected void initView() {
        couponRuleView = (TextView) findViewById(R.id.tv_coupon_use_rule);
    }


    @Override
    protected void bindListeners() {
        Intent intent = getIntent();
        String title = intent.getStringExtra("title");
        String text = intent.getStringExtra("text");
        setupTitleBar(true, title, null);
        Log2.logDebug(text);
        couponRuleView.setText(text);

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void finish() {
        // Compares exact classes, so a subclass of MainActivity does not count.
        for (Activity a : ActivityStack.activities) {
            if (a.getClass().equals(MainActivity.class)) {
                foundMainActivity = true;
            }
        }
        if (!foundMainActivity) {
            // Started before super.finish, so the new main screen replaces this one.
            startActivity(new Intent(appContext, MainActivity.class));
        }
        super.finish();
    }
}
