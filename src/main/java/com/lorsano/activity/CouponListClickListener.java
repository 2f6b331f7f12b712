package com.lorsano.activity;

import android.view.View;

/**
 * 优惠券列表点击监听
 */
class CouponListClickListener implements android.widget.AdapterView.OnItemClickListener {

    private final ConfirmOrderActivity activity;

    CouponListClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(android.widget.AdapterView<?> parent, View view, int position, long id) {
        activity.couponDialog.dismiss();
        // With no coupon applied, the tapped one is applied at once. Otherwise it waits in
        // selectedCoupon while the current one goes to removeCoupon, and CouponAddCallback
        // applies it on success.
        if (activity.appliedCoupon == null) {
            activity.appliedCoupon = activity.couponList.get(position);
            activity.applyCoupon(activity.appliedCoupon);
        } else {
            activity.selectedCoupon = activity.couponList.get(position);
            activity.removeCoupon(activity.appliedCoupon);
        }
    }
}
