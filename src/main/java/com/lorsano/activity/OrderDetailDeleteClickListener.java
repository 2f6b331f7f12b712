/*
 * Delete or cancel button on the order detail screen: picks the dialog text and OK listener from
 * status. For "活动订单", the text is cancel when unpaid and delete otherwise, but both use
 * OrderDetailCancelConfirmListener. "已完成" uses OrderDetailDeleteCompletedOrderConfirmListener. Any
 * other status, such as "已作废", uses OrderDetailDeleteOrderConfirmListener, which calls deleteOrder
 * directly.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.util.DialogHelper;

class OrderDetailDeleteClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailDeleteClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (activity.status) {
            case "活动订单":
                if (activity.payStatus.equals("未支付")) {
                    DialogHelper.showOkCancelDialog(activity, "确定取消订单");
                } else {
                    DialogHelper.showOkCancelDialog(activity, "确定删除订单");
                }
                DialogHelper.loadingDialog.setOkListener(new OrderDetailCancelConfirmListener(this));
                break;
            case "已完成":
                DialogHelper.showOkCancelDialog(activity, "确定删除订单");
                DialogHelper.loadingDialog.setOkListener(new OrderDetailDeleteCompletedOrderConfirmListener(this));
                break;
            default:
                DialogHelper.showOkCancelDialog(activity, "确定删除订单");
                DialogHelper.loadingDialog.setOkListener(new OrderDetailDeleteOrderConfirmListener(this));
                break;
        }
    }
}
