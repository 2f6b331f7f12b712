/*
 * Fills the order detail screen from the detail reply. On "succ" it parses data into an
 * OrderDetailBean and stores it on the activity, where the pay action later reads total_amount. It
 * then writes consignee, shipping method, shipping cost, discount and total into the views. An
 * "accesstoken fail" reply runs OrderDetailLoadRetryTask, which logs in and calls loadOrderDetail;
 * any other failure only shows a toast. No loading dialog is touched here.
 */
package com.lorsano.activity;

import com.lorsano.bean.ConsigneeBean;
import com.lorsano.bean.OrderDetailBean;
import com.lorsano.bean.ShippingBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

/**
 * 加载订单详情
 */
class OrderDetailLoadCallback extends StringResponseCallback {

    final OrderDetailActivity activity;

    OrderDetailLoadCallback(OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object result, int id) {
        handleResponse((String) result, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        Log2.logError(response);
        // Everything before the first '{' is dropped. A response with no '{' only shows a
        // network-error toast.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        String jsonData = response.substring(start, response.length());
        if (JsonUtils.getStringPath(jsonData, "rsp").equals("succ")) {
            activity.orderDetailBean = JsonUtils.fromJsonPath(jsonData, OrderDetailBean.class, "data");
            // When fromJsonPath returns null, the views keep their previous text.
            if (activity.orderDetailBean != null) {
                ConsigneeBean consigneeBean = activity.orderDetailBean.getConsignee();
                ShippingBean shippingBean = activity.orderDetailBean.getShipping();
                activity.shippingNameView.setText("收货人：" + consigneeBean.getName());
                // Mobile and landline numbers are joined with two spaces.
                activity.shippingPhoneView.setText(consigneeBean.getMobile() + "  " + consigneeBean.getTelephone());
                activity.shippingAddressView.setText("收货地址：" + consigneeBean.getAddr());
                activity.shipWayView.setText(shippingBean.getShipping_name());
                // Amounts arrive as strings and are parsed with Double.valueOf before formatMoney;
                // e.g. "12.5" becomes 12.5. A non-numeric string throws NumberFormatException.
                activity.shopCostView.setText("￥" + CommonUtil.formatMoney(Double.valueOf(shippingBean.getCost_shipping())));
                // The minus sign is part of the text; the discount value itself is formatted
                // exactly as received.
                activity.discountView.setText("-￥" + CommonUtil.formatMoney(Double.valueOf(activity.orderDetailBean.getTotal().getDiscountPrice())));
                activity.totalAmountView.setText("￥" + CommonUtil.formatMoney(Double.valueOf(activity.orderDetailBean.getTotal_amount())));
            }
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(jsonData, "data"))) {
            activity.workerThread = new Thread(new OrderDetailLoadRetryTask(this));
            activity.workerThread.start();
        } else {
            ToastUtil.showNetworkError(activity.appContext);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
    }
}
