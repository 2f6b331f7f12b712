/*
 * OK action for deleting a "已完成" order: shows the loading dialog and calls the adapter's
 * cancelOrder for the order at the stored position. CancelOrderResponseCallback then calls
 * deleteOrder when that order's pay status is not "未支付".
 */
package com.lorsano.adapter;

import com.lorsano.util.DialogHelper;

/**
 * 确认删除已完成订单
 */
class DeleteCompletedOrderConfirmListener implements DialogHelper.OkCancelDialog.OkListener {
    final CancelOrderClickListener parent;

    DeleteCompletedOrderConfirmListener(CancelOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk() {
        DialogHelper.showLoadingDialog(parent.adapter.context, "");
        parent.adapter.cancelOrder(parent.adapter.orders.get(parent.position));
    }
}
