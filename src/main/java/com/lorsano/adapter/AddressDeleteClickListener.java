package com.lorsano.adapter;

import android.view.View;

import com.lorsano.util.DialogHelper;

class AddressDeleteClickListener implements View.OnClickListener {
    final ShipAddressAdapter adapter;
    final int position;

    AddressDeleteClickListener(ShipAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        DialogHelper.showOkCancelDialog(adapter.context, "确定删除地址");
        // The OK listener goes on the shared DialogHelper.loadingDialog that was just shown. Deletion
        // waits for the user to confirm.
        DialogHelper.loadingDialog.setOkListener(new AddressDeleteConfirmCallback(this));
    }
}
