/*
 * OK handler for deleting a "已完成" order: shows the loading dialog, then calls cancelOrder, not
 * deleteOrder, on the activity's current orderBean.
 */
package com.lorsano.activity;

import com.lorsano.util.DialogHelper;

class OrderDetailDeleteCompletedOrderConfirmListener implements DialogHelper.OkCancelDialog.OkListener {

    final OrderDetailDeleteClickListener parent;

    OrderDetailDeleteCompletedOrderConfirmListener(OrderDetailDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk() {
        DialogHelper.showLoadingDialog(parent.activity, "");
        parent.activity.cancelOrder(parent.activity.orderBean);
    }
}
