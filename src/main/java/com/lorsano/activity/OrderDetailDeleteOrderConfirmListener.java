/*
 * OK handler for statuses other than "活动订单" and "已完成": shows the loading dialog, then calls
 * deleteOrder for the activity's current orderBean.
 */
package com.lorsano.activity;

import com.lorsano.util.DialogHelper;

class OrderDetailDeleteOrderConfirmListener implements DialogHelper.OkCancelDialog.OkListener {

    final OrderDetailDeleteClickListener parent;

    OrderDetailDeleteOrderConfirmListener(OrderDetailDeleteClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk() {
        DialogHelper.showLoadingDialog(parent.activity, "");
        parent.activity.deleteOrder(parent.activity.orderBean);
    }
}
