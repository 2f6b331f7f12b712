/*
 * Worker-thread retry for a coupon apply that failed on an expired token. It logs in again and
 * rereads the stored token. If the token is non-empty, it calls applyCoupon again with the
 * callback's coupon.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class CouponTokenRetryTask implements Runnable {
    private final CouponApplyCallback couponCallback;

    CouponTokenRetryTask(CouponApplyCallback couponCallback) {
        this.couponCallback = couponCallback;
    }

    public void run() {
        GlobalApplication.getInstance().autoLogin(); // 自动登录
        couponCallback.activity.accessToken = PreferenceStore.getInstance(couponCallback.activity.appContext).getString("accesstoken", "");
        if (!"".equals(couponCallback.activity.accessToken)) {
            couponCallback.activity.applyCoupon(couponCallback.coupon);
        }
    }
}
