/*
 * Keeps MyOrderActivity's order buckets in step when the order adapter reports an action on one
 * OrderBean, chosen by an integer flag. Flags 1 to 3 move the bean between lists or drop it from
 * every list; flag 4 resets page and reloads; other values are ignored.
 */
package com.lorsano.activity;

import com.lorsano.adapter.OrderAdapter;
import com.lorsano.bean.OrderBean;

class MyOrderStatusListener implements OrderAdapter.OnOrderActionListener {

    final MyOrderActivity activity;

    MyOrderStatusListener(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAction(int flag, OrderBean orderBean) {
        switch (flag) {
            case 1:
                // 待收货 -> 待评价
                activity.waitAppraiseOrders.add(orderBean);
                activity.waitReceivingOrders.remove(orderBean);
                break;
            case 2:
                // 移出待付款
                activity.waitPayOrders.remove(orderBean);
                break;
            case 3:
                // 从所有列表中移除
                activity.allOrders.remove(orderBean);
                activity.waitPayOrders.remove(orderBean);
                activity.waitDispatchOrders.remove(orderBean);
                activity.waitReceivingOrders.remove(orderBean);
                activity.waitAppraiseOrders.remove(orderBean);
                break;
            case 4:
                // 从第一页重新加载
                activity.page = 1;
                activity.initAll();
                break;
            default:
                break;
        }
    }
}
