/*
 * Opens LogisticsDetaisActivity for the order at the stored position, passing its goods list as
 * the extra "bean" and its id as "order_id".
 */
package com.lorsano.adapter;

import android.content.Intent;
import android.view.View;

import com.lorsano.activity.LogisticsDetaisActivity;

import java.io.Serializable;

/**
 * 物流全景
 */
class LogisticsClickListener implements View.OnClickListener {
    final OrderAdapter adapter;
    final int position;

    LogisticsClickListener(OrderAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        //查询物流详情
        Intent intent = new Intent(adapter.context, LogisticsDetaisActivity.class);
        // The cast needs the runtime List to implement Serializable; otherwise it throws
        // ClassCastException before the activity starts.
        intent.putExtra("bean",(Serializable)adapter.orders.get(position).getItem());
        intent.putExtra("order_id",adapter.orders.get(position).getOrder_id());
        adapter.context.startActivity(intent);
    }
}
