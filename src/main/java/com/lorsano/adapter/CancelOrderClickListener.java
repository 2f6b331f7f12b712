/*
 * Handles a tap on an order row's cancel/delete button by picking the confirm prompt and the
 * confirm action from the order's status and pay status. An unpaid "活动订单" order gets the cancel
 * prompt and CancelOrderConfirmListener, and a paid "活动订单" order gets the delete prompt with that
 * same listener. A "已完成" order gets DeleteCompletedOrderConfirmListener, and any other status gets
 * DeleteOrderConfirmListener.
 */
package com.lorsano.adapter;

import android.view.View;

import com.lorsano.util.DialogHelper;

/**
 * 点击取消订单按钮
 */
class CancelOrderClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    /**
     * Index into adapter.orders captured when the row was bound; the confirm listeners read the
     * order at this index again when OK is tapped.
     */
    final int position;

    CancelOrderClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.orders.get(position).getStatus().equals("活动订单")) {
            if (adapter.orders.get(position).getPay_status().equals("未支付")) {
                DialogHelper.showOkCancelDialog(adapter.context, "确定取消订单");
            } else {
                DialogHelper.showOkCancelDialog(adapter.context, "确定删除订单");
            }
            // The OK listener is attached to DialogHelper.loadingDialog only after
            // showOkCancelDialog has run for this tap.
            DialogHelper.loadingDialog.setOkListener(new CancelOrderConfirmListener(this));
        } else if (adapter.orders.get(position).getStatus().equals("已完成")) {
            DialogHelper.showOkCancelDialog(adapter.context, "确定删除订单");
            DialogHelper.loadingDialog.setOkListener(new DeleteCompletedOrderConfirmListener(this));
        } else {
            DialogHelper.showOkCancelDialog(adapter.context, "确定删除订单");
            DialogHelper.loadingDialog.setOkListener(new DeleteOrderConfirmListener(this));
        }
    }
}
