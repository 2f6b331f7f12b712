/*
 * Starts an AlipayPayment when its button is tapped, either after re-reading the order from the
 * server or straight from the amount PaySelectActivity already holds.
 */
package com.lorsano.activity;

import android.view.View;

import java.math.BigDecimal;

import com.xiaozhuge.alipay.sdk.AlipayFactory;
import com.xiaozhuge.alipay.sdk.AlipayPayment;

/**
 * 此类存在一个包可见
 */
class AlipayPayClickListener implements View.OnClickListener{

    final PaySelectActivity activity;

    AlipayPayClickListener(PaySelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Intent flags of 1 go through loadOrderDetail instead; "alipay" is the pay type string
        // that PayOrderCallback compares against.
        if (activity.intent.getFlags() == 1) {
            activity.showLoadingDialog("");
            activity.loadOrderDetail(activity.orderId, "alipay");
            return;
        }

        // Rounds to two decimals half up, so "12.345" becomes 12.35; a non-numeric totalAmount
        // makes the BigDecimal constructor throw NumberFormatException.
        BigDecimal totalFee = new BigDecimal(activity.totalAmount).setScale(2, BigDecimal.ROUND_HALF_UP);

        AlipayPayment payment = (AlipayPayment) new AlipayFactory().create();
        payment.setOrderInfo(activity.goodsNames, "示例商城", activity.orderId, totalFee.toString());
        payment.pay(activity, activity.handler, 666);
    }

}
