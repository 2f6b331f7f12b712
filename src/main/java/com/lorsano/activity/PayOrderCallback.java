/*
 * Checks an order re-read from the server before launching payment. On success, the server's
 * total_amount, formatted by CommonUtil.formatMoney, must equal the amount PaySelectActivity
 * shows; only then is an AlipayPayment or a WxPayment started, according to payType. An expired
 * access token starts PayRetryRunnable, which logs in again and calls loadOrderDetail with the
 * same order id and pay type. Unlike OrderCreateCallback, a failure here keeps the screen open.
 */
package com.lorsano.activity;

import android.widget.Toast;

import java.math.BigDecimal;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;
import com.xiaozhuge.alipay.sdk.AlipayFactory;
import com.xiaozhuge.alipay.sdk.AlipayPayment;
import com.xiaozhuge.wxpay.WxPayFactory;
import com.xiaozhuge.wxpay.WxPayment;

import okhttp3.Call;

/**
 * 此类存在一个包可见
 */
class PayOrderCallback extends StringResponseCallback {

    final PaySelectActivity activity;
    /**
     * Expected to be "alipay" or "wxpayjsapi"; any other value passes the amount check but starts
     * no payment.
     */
    final String payType;
    final String orderId;

    PayOrderCallback(PaySelectActivity activity, String payType, String orderId) {
        this.activity = activity;
        this.payType = payType;
        this.orderId = orderId;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Any text before the first "{" is dropped. A reply without "{" is handled as a failure.
        int start = response.indexOf("{");
        if (start < 0) {
            DialogHelper.dismissLoadingDialog();
            ToastUtil.showNetworkError(activity);
            return;
        }
        response = response.substring(start, response.length());
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp.equals("succ")) {
            DialogHelper.dismissLoadingDialog();
            String amount = JsonUtils.getStringPath(response, "data", "total_amount");
            // The amounts are compared as strings, so the server amount must format to exactly the
            // same text; a missing amount leads to the warning toast instead of a payment.
            if (amount != null && activity.totalAmount.equals(CommonUtil.formatMoney(Double.valueOf(amount)))) {
                BigDecimal totalFee = new BigDecimal(activity.totalAmount).setScale(2, BigDecimal.ROUND_HALF_UP);
                if (payType.equals("alipay")) {
                    AlipayPayment payment = (AlipayPayment) new AlipayFactory().create();
                    payment.setOrderInfo(activity.goodsNames, "示例商城", orderId, totalFee.toString());
                    // 666 must match the case in PaySelectHandler.
                    payment.pay(activity, activity.handler, 666);
                } else if (payType.equals("wxpayjsapi")) {
                    WxPayment payment = (WxPayment) new WxPayFactory().create();
                    // The amount is sent in hundredths, so 12.35 becomes "1235".
                    payment.setOrderInfo(activity.goodsNames, orderId, Integer.toString(totalFee.multiply(new BigDecimal(100)).intValue()));
                    payment.pay(activity.appContext);
                }
            } else {
                ToastUtil.showToast(activity.appContext, "生成订单，存在错误，请勿付款", Toast.LENGTH_SHORT);
            }
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))) {
            // The loading dialog stays shown while the worker thread logs in again and repeats the
            // request.
            activity.workerThread = new Thread(new PayRetryRunnable(this));
            activity.workerThread.start();
        } else {
            DialogHelper.dismissLoadingDialog();
            ToastUtil.showNetworkError(activity);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        DialogHelper.dismissLoadingDialog();
        ToastUtil.showNetworkError(activity);
    }

}
