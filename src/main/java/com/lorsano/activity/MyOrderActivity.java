/*
 * Shows the member's orders under five status tabs (all, awaiting payment, dispatch, receipt and
 * review) and loads further pages when the list is pulled up. Every onResume sets page back to 1
 * and sends the signed order request, whose reply goes to MyOrderLoadCallback. onLoad calls the
 * same initAll for later pages. The five lists are created in bindListeners, and the tabs only
 * swap which one the adapter shows. Order status actions from the adapter and clicks on the
 * empty-state retry text each go to a listener object holding this activity.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.adapter.OrderAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.OrderBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.jingchen.pulltorefresh.PullableListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的订单
 */
public class MyOrderActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, PullableListView.OnLoadListener {

    PullableListView orderList;
    private TextView emptyText;
    private TextView retryText;
    private ImageView emptyImage;

    /**
     * Page number sent as page_no; it is reset to 1 in onResume and compared with totalPages in
     * onLoad.
     */
    int page;
    int totalPages;
    /**
     * Created empty in bindListeners; this class never adds to them itself and only points the
     * adapter at one of them.
     */
    List<OrderBean> allOrders;
    List<OrderBean> waitPayOrders;
    List<OrderBean> waitDispatchOrders;
    List<OrderBean> waitReceivingOrders;
    List<OrderBean> waitAppraiseOrders;
    OrderAdapter orderAdapter;
    private String memberId;
    String accessToken;
    RelativeLayout footer;

    private RadioGroup tabGroup;
    RadioButton allButton;
    RadioButton waitPayButton;
    RadioButton waitDispatchButton;
    RadioButton waitReceivingButton;
    RadioButton waitAppraiseButton;
    boolean isFirstPage = true;

    @Override
    protected void initView() {
        footer = (RelativeLayout) findViewById(R.id.lv_footer);
        footer.setBackgroundResource(R.color.bg_color);
        tabGroup = (RadioGroup) findViewById(R.id.my_order_tabs);
        allButton = (RadioButton) findViewById(R.id.order_all);
        waitPayButton = (RadioButton) findViewById(R.id.order_wait_pay);
        waitDispatchButton = (RadioButton) findViewById(R.id.order_wait_dispatch);
        waitReceivingButton = (RadioButton) findViewById(R.id.order_wait_receiving);
        waitAppraiseButton = (RadioButton) findViewById(R.id.order_wait_appraise);
        // Checked before loadData attaches the tab listener, so this selection does not fire
        // onCheckedChanged; bindListeners starts the adapter on allOrders to match.
        allButton.setChecked(true);
        orderList = (PullableListView) findViewById(R.id.lv_my_order);
        emptyText = (TextView) findViewById(R.id.tv_null);
        retryText = (TextView) findViewById(R.id.tv_bt_null);
        emptyImage = (ImageView) findViewById(R.id.iv_null);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_my_order);
        setupTitleBar(true, "我的订单", null);
        showLoadingDialog("正在加载");
    }

    @Override
    protected void bindListeners() {
        memberId = PreferenceStore.getInstance(appContext).getString("member_id");
        accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken");
        allOrders = new ArrayList<>();
        waitPayOrders = new ArrayList<>();
        waitDispatchOrders = new ArrayList<>();
        waitReceivingOrders = new ArrayList<>();
        waitAppraiseOrders = new ArrayList<>();
        orderAdapter = new OrderAdapter(this);
        orderAdapter.setOrders(allOrders);
        orderList.setAdapter(orderAdapter);
    }

    @Override
    protected void loadData() {
        orderList.setOnLoadListener(this);
        tabGroup.setOnCheckedChangeListener(this);
        orderAdapter.setListener(new MyOrderStatusListener(this));
        retryText.setOnClickListener(new MyOrderBackClickListener(this));
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onResume() {
        // page is set before initAll because initAll reads it, so coming back to this screen from
        // another one reloads from the first page.
        page = 1;
        initAll();
        super.onResume();
    }

    @Override
    public void onCheckedChanged(RadioGroup v, int checkedId) {
        switch (checkedId) {
            case R.id.order_all:
                orderAdapter.setOrders(allOrders);
                orderAdapter.notifyDataSetChanged();
                break;
            case R.id.order_wait_pay:
                orderAdapter.setOrders(waitPayOrders);
                orderAdapter.notifyDataSetChanged();
                break;
            case R.id.order_wait_dispatch:
                orderAdapter.setOrders(waitDispatchOrders);
                orderAdapter.notifyDataSetChanged();
                break;
            case R.id.order_wait_receiving:
                orderAdapter.setOrders(waitReceivingOrders);
                orderAdapter.notifyDataSetChanged();
                break;
            case R.id.order_wait_appraise:
                orderAdapter.setOrders(waitAppraiseOrders);
                orderAdapter.notifyDataSetChanged();
                break;
        }
        // Only the empty-state widgets are toggled and the list itself stays visible: zero orders
        // in the chosen tab shows them, and one or more hides them.
        if (orderAdapter.getCount() > 0) {
            setEmptyVisibility(View.GONE);
        } else {
            setEmptyVisibility(View.VISIBLE);
        }
    }

    public void initAll() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.getOrderList");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("page_no", String.valueOf(page));
        // sign is put last so signParams sees every other entry, page_no included.
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.get().url("http://www.shop.example/index.php/api")
                .params(params).build()
                .execute(new MyOrderLoadCallback(this));
    }

    void setEmptyVisibility(int visibility) {
        emptyText.setVisibility(visibility);
        // The retry text is shown and hidden together with the empty image and text.
        retryText.setVisibility(visibility);
        emptyImage.setVisibility(visibility);
    }

    @Override
    public void onLoad(PullableListView v) {
        // Loads while page is at most totalPages: with totalPages 3, page 3 sends another request
        // and shows the footer, while page 4 hides the footer and sends nothing. Neither value is
        // changed in this method.
        if (page < totalPages + 1) {
            footer.setVisibility(View.VISIBLE);
            initAll();
        } else {
            footer.setVisibility(View.GONE);
        }
    }
}
