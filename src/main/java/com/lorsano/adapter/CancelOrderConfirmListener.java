/*
 * Runs when the user confirms the cancel dialog: shows a loading dialog with empty text, then has
 * the adapter send the cancel request for the order at the parent's stored position.
 */
package com.lorsano.adapter;

import com.lorsano.util.DialogHelper;

/**
 * 确认取消订单
 */
class CancelOrderConfirmListener implements DialogHelper.OkCancelDialog.OkListener {
    final CancelOrderClickListener parent;

    CancelOrderConfirmListener(CancelOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onOk() {
        DialogHelper.showLoadingDialog(parent.adapter.context, "");
        parent.adapter.cancelOrder(parent.adapter.orders.get(parent.position));
    }
}
