/*
 * OK action for the confirm-receipt dialog: shows the loading dialog and sends the confirm-receipt
 * request for the order at the clicked button's position.
 */
package com.lorsano.adapter;

import com.lorsano.util.DialogHelper;

class ConfirmReceiptCallback implements DialogHelper.OkCancelDialog.OkListener {
    final OrderButtonClickListener holder;

    ConfirmReceiptCallback(OrderButtonClickListener holder) {
        this.holder = holder;
    }

    @Override
    public void onOk() {
        DialogHelper.showLoadingDialog(holder.adapter.context, "");
        holder.adapter.confirmReceipt(holder.adapter.orders.get(holder.position));
    }
}
