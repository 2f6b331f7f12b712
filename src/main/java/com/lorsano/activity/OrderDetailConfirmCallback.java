/*
 * OK handler for the receipt confirmation dialog: shows the loading dialog, then calls
 * confirmReceive for the activity's current orderBean.
 */
package com.lorsano.activity;

import com.lorsano.util.DialogHelper;

class OrderDetailConfirmCallback implements DialogHelper.OkCancelDialog.OkListener {

    final OrderDetailActionClickListener action;

    OrderDetailConfirmCallback(OrderDetailActionClickListener action) {
        this.action = action;
    }

    @Override
    public void onOk() {
        DialogHelper.showLoadingDialog(action.activity, "");
        action.activity.confirmReceive(action.activity.orderBean);
    }
}
