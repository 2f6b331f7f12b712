/*
 * Displays a text document chosen by the flag extra: the registration agreement when flag is 1,
 * the coupon use rules otherwise, each under a matching title.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;

public class CouponUseRuleActivity extends BaseActivity {

    TextView ruleTextView;
    String ruleFileName;
    private int flag;

    @Override
    protected void initView() {
        ruleTextView = (TextView) findViewById(R.id.tv_coupon_use_rule);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_coupon_use_rule);
    }

    @Override
    protected void bindListeners() {
        Intent intent = getIntent();
        // A missing flag defaults to 0, which falls into the coupon rule branch.
        flag = intent.getIntExtra("flag",0);
        if(flag == 1){
        	setupTitleBar(true, "注册协议", null);
        	loadRuleFile("registration_agreement.txt");
        }else{
	        setupTitleBar(true, "优惠券使用规则", null);
	        loadRuleFile("coupon_use_rule.txt");
        }
    }

    @Override
    protected void loadData() {

    }

    private void loadRuleFile(String fileName) {
        // run() is called directly, so the loader runs on the calling thread rather than on a new
        // one.
        new AssetTextLoader(this, fileName).run();
    }

    @Override
    protected void onRetry() {

    }
}
