/*
 * Worker-thread retry for a coupon removal that failed on an expired token. It logs in again and
 * rereads the stored token. When the token is non-empty, it sends removeCoupon again for the same
 * coupon the callback holds.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class CouponAddTokenRetryTask implements Runnable {
    private final CouponAddCallback couponCallback;

    CouponAddTokenRetryTask(CouponAddCallback couponCallback) {
        this.couponCallback = couponCallback;
    }

    public void run() {
        GlobalApplication.getInstance().autoLogin(); // 自动登录
        couponCallback.activity.accessToken = PreferenceStore.getInstance(couponCallback.activity.appContext).getString("accesstoken", "");
        if (!"".equals(couponCallback.activity.accessToken)) {
            couponCallback.activity.removeCoupon(couponCallback.coupon);
        }
    }
}
