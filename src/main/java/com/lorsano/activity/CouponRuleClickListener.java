/*
 * Click handler on the about screen that opens the coupon usage rules screen, passing the integer
 * 1 under "flag".
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

/**
 * 优惠券使用规则点击监听
 */
class CouponRuleClickListener implements View.OnClickListener {

    private final AboutActivity activity;

    CouponRuleClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent intent = new Intent(activity.appContext, CouponUseRuleActivity.class);
        intent.putExtra("flag", 1);
        activity.startActivity(intent);
    }
}
