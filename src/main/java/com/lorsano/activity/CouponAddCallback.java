/*
 * Handles the reply to removeCoupon, which takes the applied coupon off the order. On success, a
 * coupon waiting in selectedCoupon becomes appliedCoupon and is applied; with none waiting, the
 * coupon row returns to its "add coupon" state. Either way the total is reloaded. An expired token
 * retries the removal through CouponAddTokenRetryTask.
 */
package com.lorsano.activity;

import com.lorsano.R;
import com.lorsano.bean.CouponBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

/**
 * 取消优惠券回调
 */
class CouponAddCallback extends StringResponseCallback {

    final ConfirmOrderActivity activity;
    final CouponBean coupon;

    CouponAddCallback(ConfirmOrderActivity activity, CouponBean coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Everything before the first "{" is dropped; a body without "{" shows a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        response = response.substring(start, response.length());
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp.equals("succ")) {
            // Example: coupon A is applied and the user taps B. CouponListClickListener stores B
            // in selectedCoupon and removes A, so this branch then applies B.
            if (activity.selectedCoupon != null) {
                activity.appliedCoupon = activity.selectedCoupon;
                activity.selectedCoupon = null;
                activity.applyCoupon(activity.appliedCoupon);
            } else {
                activity.couponNameTv.setText("添加优惠券");
                activity.couponImage.setImageResource(R.mipmap.right_arrows);
                activity.appliedCoupon = null;
            }
            // Reloads the total in both branches; applying a waiting coupon triggers another
            // reload when that request succeeds.
            activity.loadCartFee();
        } else {
            String err = JsonUtils.getStringPath(response, "data");
            if ("accesstoken fail".equals(err)) {
                activity.workerThread = new Thread(new CouponAddTokenRetryTask(this));
                activity.workerThread.start();
            } else {
                ToastUtil.showNetworkError(activity.appContext);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
    }
}
