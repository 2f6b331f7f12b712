/*
 * Opens OrderDetailActivity for the whole order when any goods row inside it is tapped. The tapped
 * goods index position1 is ignored, and the order at the captured outer position is passed as
 * "bean".
 */
package com.lorsano.adapter;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.activity.OrderDetailActivity;

class OrderItemClickListener implements AdapterView.OnItemClickListener {
    final OrderAdapter adapter;
    final int position;

    OrderItemClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position1, long id) {
        Intent intent = new Intent(adapter.context, OrderDetailActivity.class);
        intent.putExtra("bean", adapter.orders.get(position));
        adapter.context.startActivity(intent);
    }
}
