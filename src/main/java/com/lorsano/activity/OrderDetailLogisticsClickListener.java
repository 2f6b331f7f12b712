/*
 * Opens LogisticsDetaisActivity for the current order, passing its item list as "bean" (cast to
 * Serializable so it fits in the Intent) and its id as "order_id".
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class OrderDetailLogisticsClickListener implements View.OnClickListener {

    final OrderDetailActivity activity;

    OrderDetailLogisticsClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity.appContext, LogisticsDetaisActivity.class);
        intent.putExtra("bean", (Serializable) activity.orderBean.getItem());
        intent.putExtra("order_id", activity.orderBean.getOrder_id());
        activity.startActivity(intent);
    }
}
