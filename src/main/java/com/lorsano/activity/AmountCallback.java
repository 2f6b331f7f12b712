/*
 * Handles the reply to the order total request on the confirm order screen. On success it writes
 * the total into the activity's shipMethodName field and shows total, freight and points. On the
 * first success it also releases the coupons the server lists as in use. An expired token starts
 * AmountTokenRetryTask on a new thread, which logs in again and calls loadCartFee; other failures
 * show a network error.
 */
package com.lorsano.activity;

import com.lorsano.bean.CouponBean;
import com.lorsano.bean.UseddingCouponBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 金额计算回调
 */
class AmountCallback extends StringResponseCallback {

    final ConfirmOrderActivity activity;

    AmountCallback(ConfirmOrderActivity activity) {
        this.activity = activity;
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
        Log2.logDebug(response);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp.equals("succ")) {
            // The total is kept as a string in shipMethodName, and CheckoutClickListener later
            // passes it on as "total_amount".
            activity.shipMethodName = JsonUtils.getStringPath(response, "data", "total_amount");
            String cost_freight = JsonUtils.getStringPath(response, "data", "cost_freight");
            int totalGainScore = JsonUtils.getIntPath(response, "data", "totalGainScore");
            if (activity.shipMethodName != null) {
                // The total string is parsed with Double.valueOf, so it must be numeric. A null
                // total skips all three labels, leaving the earlier total, freight and points on
                // screen.
                activity.totalTv.setText(activity.getAmountSizeSpan(CommonUtil.formatMoney(Double.valueOf(activity.shipMethodName))));
                activity.freightTv.setText("(含运费" + cost_freight + ")");
                activity.gainScoreTv.setText("可获得" + totalGainScore + "积分");
            }
            // showFreight is a one-shot flag. On the first successful total, each coupon the
            // server lists as in use is sent to removeCoupon. The flag is then cleared so later
            // totals do not repeat this.
            if (activity.showFreight) {
                List<UseddingCouponBean> couponsBeanList = JsonUtils.fromJsonListPath(response, UseddingCouponBean.class, "data", "coupons");
                if (couponsBeanList != null) {
                    CouponBean couponBean = new CouponBean();
                    for (UseddingCouponBean couponsBean : couponsBeanList) {
                        couponBean.setMemc_code(couponsBean.getCoupon());
                        activity.removeCoupon(couponBean);
                    }
                }
                activity.showFreight = false;
            }
        } else {
            // On failure "data" holds the error text. Only "accesstoken fail" leads to a re-login
            // and retry, run on a new thread stored in workerThread.
            String err = JsonUtils.getStringPath(response, "data");
            if ("accesstoken fail".equals(err)) {
                activity.workerThread = new Thread(new AmountTokenRetryTask(this));
                activity.workerThread.start();
            } else {
                ToastUtil.showNetworkError(activity.appContext);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Transport failures show the same network error as a reply body with no JSON object.
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
    }
}
