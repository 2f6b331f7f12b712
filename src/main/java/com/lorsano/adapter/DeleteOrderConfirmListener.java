/*
 * OK action for deleting an order whose status is neither "活动订单" nor "已完成": shows the loading
 * dialog and sends the delete request straight through deleteOrder.
 */
package com.lorsano.adapter;

import com.lorsano.util.DialogHelper;

/**
 *
 * 确认删除订单
 */
class DeleteOrderConfirmListener implements DialogHelper.OkCancelDialog.OkListener {
    final CancelOrderClickListener parent;

    DeleteOrderConfirmListener(CancelOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk() {
        DialogHelper.showLoadingDialog(parent.adapter.context, "");
        parent.adapter.deleteOrder(parent.adapter.orders.get(parent.position));
    }
}
