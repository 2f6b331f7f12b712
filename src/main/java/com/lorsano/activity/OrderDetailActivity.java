/*
 * Shows one order's details and offers the actions its state allows. bindListeners reads the
 * OrderBean from the "bean" extra, copies its status strings into fields, and fills the order id,
 * creation time and goods list. It then calls initAll, which maps those strings to status text,
 * countdown, background and button labels, and finally requests the full detail. The click
 * listeners built in loadData and the callbacks created by the request methods all receive the
 * activity itself. Each request method builds a parameter map, signs it and sends it to the same
 * API endpoint.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.adapter.OrderGoodsAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.OrderBean;
import com.lorsano.bean.OrderDetailBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.Log2;
import com.lorsano.util.PreferenceStore;
import com.lorsano.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class OrderDetailActivity extends BaseActivity {

    /**
     * Request code checked in onActivityResult; a RESULT_OK reply under it switches the refund
     * label locally.
     */
    private static final int  REIMBURSE_REQUEST_CODE = 1040;


    private TextView statusView;
    private TextView validityTimeView;
    private LinearLayout statusLayout;

    /**
     * These views and the state fields below are package-private rather than private, so
     * same-package classes such as the listeners and callbacks built here can read and change
     * them.
     */
    TextView shippingNameView;
    TextView shippingPhoneView;
    TextView shippingAddressView;

    TextView shipWayView;
    TextView shopCostView;
    TextView discountView;
    TextView totalAmountView;

    private TextView orderIdView;
    private TextView orderTimeView;
    private TextView copyView;
    private TextView checkLogisticsView;
    private TextView cancelView;
    private TextView okView;
    private TextView reimburseView;
    private LinearLayout reimburseLayout;

    private MyListView goodsListView;

    private OrderGoodsAdapter goodsAdapter;

    /**
     * Copies of the order's status strings and comment flag. initAll branches on these fields
     * rather than on the bean, so changing them and calling initAll again redraws the screen.
     */
    OrderDetailBean orderDetailBean;
    OrderBean orderBean;
    String status;
    String payStatus;
    String shipStatus;
    String receivedStatus;
    String reshipRefundStatus;
    boolean isCommented;

    private String memberId;

    String accessToken;

    @Override
    protected void initView() {

        statusView = (TextView) findViewById(R.id.tv_status);
        validityTimeView = (TextView) findViewById(R.id.tv_validity_time);

        shippingNameView = (TextView) findViewById(R.id.tv_shipping_name);
        shippingPhoneView = (TextView) findViewById(R.id.tv_shipping_phone);
        shippingAddressView = (TextView) findViewById(R.id.tv_shipping_address);

        shipWayView = (TextView) findViewById(R.id.tv_ship_way);
        shopCostView = (TextView) findViewById(R.id.tv_shop_cost);

        discountView = (TextView) findViewById(R.id.tv_discount);
        totalAmountView = (TextView) findViewById(R.id.tv_total_amount);

        orderIdView = (TextView) findViewById(R.id.tv_order_id);
        orderTimeView = (TextView) findViewById(R.id.tv_order_time);
        copyView = (TextView) findViewById(R.id.tv_copy);
        checkLogisticsView = (TextView) findViewById(R.id.tv_check_logistics);
        cancelView = (TextView) findViewById(R.id.tv_cancel);
        okView = (TextView) findViewById(R.id.tv_ok);

        statusLayout = (LinearLayout) findViewById(R.id.layoput_status);
        reimburseLayout = (LinearLayout) findViewById(R.id.layout_reimburse);
        reimburseView = (TextView) findViewById(R.id.tv_reimburse);

        goodsListView = (MyListView) findViewById(R.id.lv_order_detail);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_order_detail);
        setupTitleBar(true, "订单详情", null);

    }

    @Override
    protected void bindListeners() {
        memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
        accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken", "");
        goodsAdapter = new OrderGoodsAdapter(this);

        Intent intent = getIntent();
        orderBean = (OrderBean) intent.getSerializableExtra("bean");

        // With no bean in the intent nothing is filled in and no detail request is sent.
        if (orderBean != null) {
            status = orderBean.getStatus();
            payStatus = orderBean.getPay_status();
            shipStatus = orderBean.getShip_status();
            receivedStatus = orderBean.getReceived_status();
            reshipRefundStatus = orderBean.getReship_refund_status();
            isCommented = orderBean.is_comment();

            orderIdView.setText(orderBean.getOrder_id());
            // create time is in seconds
            orderTimeView.setText("创建时间：" + CommonUtil.formatMinute(Long.valueOf(Long.valueOf(orderBean.getCreatetime()) * 1000)));

            goodsAdapter.setOrderInfo(orderBean.getItem(),status,payStatus,shipStatus,receivedStatus,isCommented);
            goodsListView.setAdapter(goodsAdapter);

            // initAll runs first from the list bean's statuses so the screen is filled at once;
            // loadOrderDetail then fetches the full detail through an OkHttp callback.
            initAll();

            loadOrderDetail();
        }
    }

    /**
     * Rebuilds the adapter data and every state-dependent view from the status fields. It branches
     * on status first, then on payStatus for active orders, and on shipStatus and receivedStatus
     * for paid ones. Views are changed but not reset: okView is only ever hidden here and
     * checkLogisticsView only ever shown, so a repeat call keeps those settings from an earlier
     * pass.
     */
    final void initAll() {
        goodsAdapter.setOrderInfo(orderBean.getItem(),status,payStatus,shipStatus,receivedStatus,isCommented);
        goodsAdapter.notifyDataSetChanged();
        if ("活动订单".equals(status)) {
            if ("未支付".equals(payStatus)) {
                // expire times are in seconds: shown as days and remaining hours
                validityTimeView.setText("剩" + Long.valueOf(orderBean.getCreateExpireTime())/3600/24 + "天" + Long.valueOf(orderBean.getCreateExpireTime())/3600%24 + "小时自动关闭" );
                validityTimeView.setVisibility(View.VISIBLE);
                statusView.setText("等待买家付款");

                okView.setText("付款");
                cancelView.setText("取消订单");
                cancelView.setVisibility(View.VISIBLE);
            } else if ("已支付".equals(payStatus)) {
                // Paid orders fall into three cases: not yet shipped, shipped but not received,
                // and everything else, which is shown as a completed trade.
                if ("未发货".equals(shipStatus)) {
                    statusView.setText("等待卖家发货");
                    validityTimeView.setVisibility(View.INVISIBLE);
                    statusLayout.setBackgroundResource(R.mipmap.order_detail_bg_wait_dispatch);

                    okView.setText("提醒发货");
                    cancelView.setVisibility(View.GONE);
                    reimburseLayout.setVisibility(View.VISIBLE);

                } else if (receivedStatus.equals("未收货")) {
                    // Uses the same day/hour split as the unpaid case, but takes it from the
                    // receive deadline instead of the creation deadline.
                    validityTimeView.setText("剩" + Long.valueOf(orderBean.getReceiveExpireTime())/3600/24 + "天" + Long.valueOf(orderBean.getReceiveExpireTime())/3600%24 + "小时自动关闭" );
                    validityTimeView.setVisibility(View.VISIBLE);

                    statusView.setText("卖家已发货，您的宝贝在路上");
                    statusLayout.setBackgroundResource(R.mipmap.order_detail_bg_wait_receiving);
                    okView.setText("确认收货");
                    reimburseLayout.setVisibility(View.VISIBLE);
                    checkLogisticsView.setVisibility(View.VISIBLE);
                    cancelView.setVisibility(View.GONE);
                } else {
                    statusView.setText("交易成功");
                    validityTimeView.setVisibility(View.INVISIBLE);
                    statusLayout.setBackgroundResource(R.mipmap.order_detail_bg_finish);
                    // Once the order is commented, the main button only reports that fact and the
                    // refund row is hidden.
                    if (isCommented) {
                        okView.setText("已经评价");
                        reimburseLayout.setVisibility(View.GONE);
                    } else {
                        okView.setText("评价");
                        reimburseLayout.setVisibility(View.VISIBLE);
                    }
                    checkLogisticsView.setVisibility(View.VISIBLE);
                    cancelView.setText("删除订单");
                    cancelView.setVisibility(View.VISIBLE);
                }

                Log2.logDebug(reshipRefundStatus);
                // Applies to all three paid cases: any refund status other than "正常" shows the
                // refund-in-progress label.
                if (reshipRefundStatus.equals("正常")) {
                    reimburseView.setText("退款");
                } else {
                    reimburseView.setText("退款中");
                }
            } else {
                // Pay statuses other than unpaid and paid are shown as the status text unchanged.
                // The refund is marked complete and the main button is hidden.
                statusView.setText(payStatus);
                reimburseLayout.setVisibility(View.VISIBLE);
                validityTimeView.setVisibility(View.INVISIBLE);
                reimburseView.setText("退款完成");
                okView.setVisibility(View.GONE);
                cancelView.setText("删除订单");
                cancelView.setVisibility(View.VISIBLE);
            }


        }else if(status.equals("已完成")){
            // Orders whose status is "已完成" read as a successful trade and offer only deletion.
            statusView.setText("交易成功");
            validityTimeView.setVisibility(View.INVISIBLE);
            okView.setVisibility(View.GONE);

            cancelView.setText("删除订单");
            cancelView.setVisibility(View.VISIBLE);

        } else {
            // Any other status is shown as voided, again with deletion as the only action.
            statusView.setText("已作废");
            validityTimeView.setVisibility(View.INVISIBLE);
            okView.setVisibility(View.GONE);
            cancelView.setText("删除订单");
            cancelView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Attaches one listener per actionable view, each holding this activity. okView keeps the same
     * listener whatever label initAll gave it.
     */
    @Override
    protected void loadData() {
        goodsListView.setOnItemClickListener(new OrderDetailGoodsClickListener(this));

        reimburseView.setOnClickListener(new OrderDetailRefundClickListener(this));

        okView.setOnClickListener(new OrderDetailActionClickListener(this));

        cancelView.setOnClickListener(new OrderDetailDeleteClickListener(this));

        checkLogisticsView.setOnClickListener(new OrderDetailLogisticsClickListener(this));

        copyView.setOnClickListener(new OrderDetailCopyClickListener(this));
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results reach the switch and the super call.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REIMBURSE_REQUEST_CODE:
                    // The field is updated along with the label, so a later initAll keeps showing
                    // the refund as in progress.
                    reshipRefundStatus = "退款中";
                    reimburseView.setText("退款中");
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Fetches the full order detail with the member's credentials; the response goes to
     * OrderDetailLoadCallback.
     */
    final void loadOrderDetail() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "b2c.order.get_wap_order_detail");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("order_id", orderBean.getOrder_id());

        // The sign is computed over the finished map and then added, so it covers method,
        // credentials and order id but not itself.
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);

        OkHttpUtils.get().url("https://www.shop.example/index.php/api").params(params).build().execute(new OrderDetailLoadCallback(this));

    }

    /**
     * Sends the receive confirmation as a signed GET and hands the same bean to
     * OrderDetailReceiveCallback.
     */
    void confirmReceive(final OrderBean orderBean) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.confirmReceviedGoods");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("order_id", orderBean.getOrder_id());


        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);

        OkHttpUtils.get().url("https://www.shop.example/index.php/api").params(params).build().execute(new OrderDetailReceiveCallback(this, orderBean));

    }

    /**
     * Unlike the other requests, cancellation sends no member id or access token. It names the
     * order by order_bn and marks it "dead" in a signed POST.
     */
    void cancelOrder(final OrderBean orderBean) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "b2c.order.status_update");
        params.put("order_bn", orderBean.getOrder_id());
        params.put("status", "dead");

        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);

        OkHttpUtils.post().url("https://www.shop.example/index.php/api").params(params).build().execute(new OrderDetailCancelCallback(this, orderBean));

    }

    /**
     * Deletes the order in a signed POST carrying the member's credentials; the bean goes along to
     * OrderDetailDeleteCallback.
     */
    void deleteOrder(final OrderBean orderBean) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.deleteOrder");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("order_id", orderBean.getOrder_id());

        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);

        OkHttpUtils.post().url("https://www.shop.example/index.php/api").params(params).build().execute(new OrderDetailDeleteCallback(this, orderBean));

    }
}
