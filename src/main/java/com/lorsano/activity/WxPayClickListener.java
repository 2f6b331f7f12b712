/*
 * Starts a WxPayment when its button is tapped, either after re-reading the order from the server
 * or directly from the amount PaySelectActivity holds.
 */
package com.lorsano.activity;

import android.view.View;

import java.math.BigDecimal;

import com.xiaozhuge.wxpay.WxPayFactory;
import com.xiaozhuge.wxpay.WxPayment;

/**
 * 此类存在一个包可见
 */
class WxPayClickListener implements View.OnClickListener {

    final PaySelectActivity activity;

    WxPayClickListener(PaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Intent flags of 1 go through loadOrderDetail instead; "wxpayjsapi" is the pay type
        // string that PayOrderCallback compares against.
        if (activity.intent.getFlags() == 1) {
            activity.showLoadingDialog("");
            activity.loadOrderDetail(activity.orderId, "wxpayjsapi");
            return;
        }

        BigDecimal totalFee = new BigDecimal(activity.totalAmount).setScale(2, BigDecimal.ROUND_HALF_UP);

        WxPayment payment = (WxPayment) new WxPayFactory().create();
        // The amount is sent in hundredths: "12.345" rounds to 12.35 and is sent as "1235".
        payment.setOrderInfo(activity.goodsNames, activity.orderId, Integer.toString(totalFee.multiply(new BigDecimal(100)).intValue()));
        payment.pay(activity.appContext);
    }

}
