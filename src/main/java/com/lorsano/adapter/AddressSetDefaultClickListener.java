/*
 * Asks the adapter to make this row's address the default, but only when its is_default value is
 * the string "false". Any other value, including "true", leaves the click with no effect.
 */
package com.lorsano.adapter;

import android.view.View;

class AddressSetDefaultClickListener implements View.OnClickListener {
    final ShipAddressAdapter adapter;
    final int position;

    AddressSetDefaultClickListener(ShipAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.addresses.get(position).getIs_default().equals("false")) {
            adapter.setDefaultAddress(position);
        }
    }
}
