/*
 * Click handler for the order's goods list: opens GoodsDetailsAct for the OrderGoodsBaen at the
 * clicked position, passing its goods id as "iid" and its product id as "sku_id".
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.bean.OrderGoodsBaen;

class OrderDetailGoodsClickListener implements AdapterView.OnItemClickListener {

    final OrderDetailActivity activity;

    OrderDetailGoodsClickListener(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes getItem() directly, so the list rows must match that item list one to
        // one.
        OrderGoodsBaen bean = activity.orderBean.getItem().get(position);
        Intent intent = new Intent(activity.appContext, GoodsDetailsAct.class);
        intent.putExtra("iid", bean.getGoods_id());
        intent.putExtra("sku_id", bean.getProduct_id());
        activity.startActivity(intent);
    }
}
