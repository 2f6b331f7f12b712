/*
 * Handles the reply for one page of orders in MyOrderActivity. On "succ" it appends the page to
 * allOrders, sorts each order into at most one of four status buckets, points the adapter at the
 * list whose tab button is checked, and advances page. An "accesstoken fail" reply starts
 * MyOrderTokenRetryTask on a worker thread, which logs in again and calls initAll. Every other
 * exit path, including onError, dismisses the loading dialog and calls orderList.finishLoading;
 * the retry path leaves both for the reload.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.bean.OrderBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

class MyOrderLoadCallback extends StringResponseCallback {

    final MyOrderActivity activity;

    MyOrderLoadCallback(MyOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int sequence) {
        // The reply is cast to String before handling; a non-String value would throw
        // ClassCastException here.
        handleResponse((String) response, sequence);
    }

    @Override
    public void handleResponse(String response, int sequence) {
        super.handleResponse(response, sequence);
        // isFirstPage is only read by onError: once any reply has arrived, later transport errors
        // no longer show the empty view.
        if (activity.isFirstPage) {
            activity.isFirstPage = false;
        }
        // Everything before the first '{' is dropped. A response with no '{' is reported as a
        // network error.
        int jsonStart = response.indexOf("{");
        if (jsonStart < 0) {
            ToastUtil.showNetworkError(activity.appContext);
            activity.dismissLoadingDialog();
            activity.orderList.finishLoading();
            return;
        }
        String jsonData = response.substring(jsonStart, response.length());
        Log2.logError(jsonData);
        // The reply must start its JSON at the first '{'; "rsp" equal to "succ" is the only
        // success marker checked.
        if (JsonUtils.getStringPath(jsonData, "rsp").equals("succ")) {
            activity.footer.setVisibility(View.GONE);
            //第一页先把所有的数据清除
            if (activity.page == 1) {
                activity.allOrders.clear();
                activity.waitPayOrders.clear();
                activity.waitDispatchOrders.clear();
                activity.waitReceivingOrders.clear();
                activity.waitAppraiseOrders.clear();
            }
            List<OrderBean> orderData = JsonUtils.fromJsonListPath(jsonData, OrderBean.class, "data", "orderData");
            // totalPages is refreshed from every successful page, not just the first.
            activity.totalPages = JsonUtils.getIntPath(jsonData, "data", "pager_total");
            // An empty or missing page leaves the current lists in place; the empty view appears
            // only if it was page 1, so running past the last page keeps earlier orders on screen.
            if (orderData != null && orderData.size() > 0) {
                activity.setEmptyVisibility(View.GONE);
                activity.allOrders.addAll(orderData);
                for (OrderBean bean : orderData) {
                    // Only "活动订单" orders are bucketed; any other status stays in allOrders only.
                    // Checks run pay, then ship, then received status and is_comment, so one order
                    // fits at most one bucket. Example: 已支付, 已发货, 已收货 with is_comment true matches
                    // none and appears only under the all tab.
                    if (bean.getStatus().equals("活动订单")) {
                        if (bean.getPay_status().equals("未支付")) {
                            activity.waitPayOrders.add(bean);     //待付款
                        } else if (bean.getPay_status().equals("已支付") && bean.getShip_status().equals("未发货")) {
                            activity.waitDispatchOrders.add(bean);    //待发货
                        } else if (bean.getPay_status().equals("已支付") && bean.getShip_status().equals("已发货") && bean.getReceived_status().equals("未收货")) {
                            activity.waitReceivingOrders.add(bean);   //待收货
                        } else if (bean.getPay_status().equals("已支付") && bean.getShip_status().equals("已发货") && bean.getReceived_status().equals("已收货") && !bean.is_comment()) {
                            activity.waitAppraiseOrders.add(bean);  //待评价
                        }
                    }
                }
                // If none of the five tab buttons is checked, the adapter keeps whatever list it
                // had before.
                if (activity.allButton.isChecked()) {
                    activity.orderAdapter.setOrders(activity.allOrders);
                } else if (activity.waitPayButton.isChecked()) {
                    activity.orderAdapter.setOrders(activity.waitPayOrders);
                } else if (activity.waitDispatchButton.isChecked()) {
                    activity.orderAdapter.setOrders(activity.waitDispatchOrders);
                } else if (activity.waitReceivingButton.isChecked()) {
                    activity.orderAdapter.setOrders(activity.waitReceivingOrders);
                } else if (activity.waitAppraiseButton.isChecked()) {
                    activity.orderAdapter.setOrders(activity.waitAppraiseOrders);
                }
                activity.orderAdapter.notifyDataSetChanged();
                // New orders can still leave the selected bucket empty, e.g. on the 待付款 tab when
                // every new order is paid, so the empty view is shown again.
                if (activity.orderAdapter.getCount() < 1) {
                    activity.setEmptyVisibility(View.VISIBLE);
                }
            } else {
                if (activity.page == 1) {
                    activity.setEmptyVisibility(View.VISIBLE);
                }
            }
            activity.dismissLoadingDialog();
            activity.orderList.finishLoading();
            // page only moves forward after a successful reply; the failure paths leave it
            // unchanged.
            activity.page++;
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(jsonData, "data"))) {
            // The retry runs off the main thread and its Thread is kept in workerThread; the
            // loading dialog stays up meanwhile.
            activity.workerThread = new Thread(new MyOrderTokenRetryTask(this));
            activity.workerThread.start();
        } else {
            activity.setEmptyVisibility(View.VISIBLE);
            ToastUtil.showNetworkError(activity.appContext);
            activity.dismissLoadingDialog();
            activity.orderList.finishLoading();
        }
    }

    @Override
    public void onError(Call call, Exception e, int sequence) {
        super.onError(call, e, sequence);
        ToastUtil.showNetworkError(activity.appContext);
        activity.dismissLoadingDialog();
        activity.orderList.finishLoading();
        // A transport error shows the empty view only before the first reply; after that the rows
        // already loaded stay visible.
        if (activity.isFirstPage) {
            activity.setEmptyVisibility(View.VISIBLE);
        }
    }
}
