/*
 * Runs when the user confirms the delete dialog. It reads the address at the stored row position
 * from the adapter's list at that moment, not at click time, and asks the adapter to delete it.
 */
package com.lorsano.adapter;

import com.lorsano.util.DialogHelper;

class AddressDeleteConfirmCallback implements DialogHelper.OkCancelDialog.OkListener {
    final AddressDeleteClickListener deleteClickListener;

    AddressDeleteConfirmCallback(AddressDeleteClickListener deleteClickListener) {
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public void onOk() {
        deleteClickListener.adapter.deleteAddress(deleteClickListener.adapter.addresses.get(deleteClickListener.position));
    }
}
