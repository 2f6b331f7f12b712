/*
 * Click handler for an address row. It calls the adapter's setDefaultAddress for its position only
 * when that address's is_default is the string "false". Any other value does nothing.
 */
package com.lorsano.adapter;

import android.view.View;

class DefaultAddressClickListener implements View.OnClickListener {
    final ShipAddressAdapter adapter;
    final int position;

    DefaultAddressClickListener(ShipAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.addresses.get(position).getIs_default().equals("false")) {
            adapter.setDefaultAddress(position);
        }
    }
}
