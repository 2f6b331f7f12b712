/*
 * Handles the reply to applyCoupon for one coupon. Success shows the coupon's name with a check
 * mark and reloads the order total. An expired token retries the same coupon through
 * CouponTokenRetryTask on a new thread. Any other refusal shows the server's "res" text as a
 * toast.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.bean.CouponBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

/**
 * 优惠券应用回调
 */
class CouponApplyCallback extends StringResponseCallback {

    final ConfirmOrderActivity activity;
    final CouponBean coupon;

    CouponApplyCallback(ConfirmOrderActivity activity, CouponBean coupon) {
        this.activity = activity;
        this.coupon = coupon;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Anything before the first "{" is dropped so only the JSON object is parsed. A body
        // with no "{" shows a network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        response = response.substring(start, response.length());
        Log2.logDebug(response);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp.equals("succ")) {
            // The name comes from the coupon this callback was built with, not from the response.
            activity.couponNameTv.setText(coupon.getCoupons_info().getCpns_name());
            activity.couponImage.setImageResource(R.mipmap.check_true);
            activity.loadCartFee();
        } else {
            String err = JsonUtils.getStringPath(response, "data");
            // "res" is read on every failure but shown only when the error is not a token failure.
            String resp = JsonUtils.getStringPath(response, "res");
            if ("accesstoken fail".equals(err)) {
                activity.workerThread = new Thread(new CouponTokenRetryTask(this));
                activity.workerThread.start();
            } else {
                ToastUtil.showToast(activity.appContext, resp, Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Transport failures show a generic network error rather than a server message.
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
    }
}
