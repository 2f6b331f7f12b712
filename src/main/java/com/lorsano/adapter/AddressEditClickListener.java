/*
 * Opens NewAddressActivity and passes it the address at this row's position as the "bean" extra.
 * The address is looked up when the click happens, so it is whatever the list holds at that index
 * then.
 */
package com.lorsano.adapter;

import android.content.Intent;
import android.view.View;

import com.lorsano.activity.NewAddressActivity;

import java.io.Serializable;

class AddressEditClickListener implements View.OnClickListener {
    final ShipAddressAdapter adapter;
    final int position;

    AddressEditClickListener(ShipAddressAdapter adapter, int position) {
        this.adapter = adapter;
        this.position=position;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(adapter.context, NewAddressActivity.class);
        intent.putExtra("bean", adapter.addresses.get(position));
        adapter.context.startActivity(intent);
    }
}
