/*
 * OK handler for the dialog that OrderDetailDeleteClickListener opens for "活动订单" orders: shows the
 * loading dialog, then calls cancelOrder on the activity's current orderBean.
 */
package com.lorsano.activity;

import com.lorsano.util.DialogHelper;

class OrderDetailCancelConfirmListener implements DialogHelper.OkCancelDialog.OkListener {

    final OrderDetailDeleteClickListener parent;

    OrderDetailCancelConfirmListener(OrderDetailDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk() {
        DialogHelper.showLoadingDialog(parent.activity, "");
        parent.activity.cancelOrder(parent.activity.orderBean);
    }
}
