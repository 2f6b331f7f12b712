/*
 * Lets the user pick a payment method for an order, either one it creates first or one passed in
 * by id. onCreate binds the views and reads the credentials. readIntent then either fills the
 * checkout data and starts createOrder, or takes the order id, total and goods from the intent.
 * buildGoodsNames joins the goods names afterwards. Payment clicks go to listeners holding this
 * activity, and loadOrderDetail hands the chosen pay type and order id to PayOrderCallback. The
 * back key asks before abandoning payment.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.application.BasicActivity;
import com.lorsano.bean.OrderGoodsBaen;
import com.lorsano.bean.ShipAddressBean;
import com.lorsano.bean.ShipWayBean;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PaySelectActivity extends BasicActivity {

    @Bind(R.id.pay_view)
    View view;

    @Bind(R.id.pay_02)
    RelativeLayout mZfbPay;

    @Bind(R.id.pay_03)
    RelativeLayout mWXPay;

    @Bind(R.id.pay_back_container)
    RelativeLayout mPayBack;

    private static final int REQUEST_CODE_PAY = 666;
    /**
     * Payout type, name and id for three payment entries, filled by parsePayments from the
     * payments response.
     */
    private String depositPayoutType;
    private String depositPaymentName;
    private String depositPaymentId;
    private String wxPayoutType;
    private String wxPaymentName;
    private String wxPaymentId;
    private String alipayPayoutType;
    private String alipayPaymentName;
    private String alipayPaymentId;

    private ShipAddressBean shipAddress;
    private ShipWayBean shipWay;

    private List<ShoppingGoodsBean> goodsList;
    private String remark;
    private boolean isFastBuy;
    String totalAmount;

    private String memberId;
    String accessToken;

    String orderId;

    Intent intent;

    private List<OrderGoodsBaen> orderGoodsList;

    /**
     * Newline-joined goods names, built once in onCreate; stays null when the intent brought no
     * goods list.
     */
    String goodsNames;

    /**
     * Created together with the activity and holding it; its message handling lives in
     * PaySelectHandler.
     */
    Handler handler = new PaySelectHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.pay_select_activity);
        ButterKnife.bind(this);
        // mutate() gives this view its own drawable state, so the alpha of 150 out of 255 (about
        // 59% opaque) does not spread to other users of the same background.
        view.getBackground().mutate().setAlpha(150);

        memberId = PreferenceStore.getInstance(this).getString("member_id", new String[]{""});
        accessToken = PreferenceStore.getInstance(this).getString("accesstoken", new String[]{""});

        // readIntent must come first because buildGoodsNames reads the lists it fills. With flag 1
        // it also starts the create-order request.
        readIntent();
        buildGoodsNames();
        bindListeners();
    }

    private void buildGoodsNames() {
        // goodsList wins when both lists are set. Each name is followed by "\n", so ["A", "B"]
        // gives "A\nB\n" with a trailing newline.
        if (goodsList != null) {
            StringBuffer s = new StringBuffer();
            for (ShoppingGoodsBean goods : goodsList) {
                s.append(goods.getName()).append("\n");
            }
            goodsNames = s.toString();
        } else if (orderGoodsList != null) {
            StringBuffer s = new StringBuffer();
            for (OrderGoodsBaen goods : orderGoodsList) {
                s.append(goods.getGoods_name()).append("\n");
            }
            goodsNames = s.toString();
        }
    }

    private void readIntent() {
        intent = getIntent();
        // flag 1: coming from checkout, the order still has to be created
        if (intent.getFlags() == 1) {
            shipAddress = (ShipAddressBean)intent.getSerializableExtra("shipAddressBean");
            shipWay = (ShipWayBean)intent.getSerializableExtra("shipWayBean");
            goodsList = (List<ShoppingGoodsBean>)intent.getSerializableExtra("goodsInfo");
            isFastBuy = intent.getBooleanExtra("isfastbuy", false);
            remark = intent.getStringExtra("remark");
            totalAmount = intent.getStringExtra("total_amount");
            // The loading dialog is shown before the request starts; createOrder itself does not
            // close it.
            showLoadingDialog("");
            createOrder();
        } else {
            // In this branch orderId comes straight from the extras and no order is created;
            // shipAddress and goodsList stay null.
            orderId = intent.getStringExtra("order_id");
            totalAmount = intent.getStringExtra("total_amount");
            orderGoodsList = (List<OrderGoodsBaen>)intent.getSerializableExtra("goodsList");
        }
    }

    private void bindListeners() {
        mZfbPay.setOnClickListener(new AlipayPayClickListener(this));
        mWXPay.setOnClickListener(new WxPayClickListener(this));

        mPayBack.setOnClickListener(new PayOrderClickListener(this));
    }

    private void loadPayments() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "ectools.get_payments.get_all");
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.get().url("https://www.shop.example/index.php/api").params(params).build().execute(new PaySelectUpdateCallback(this));
    }

    /**
     * Each value is looked up by the JSON path data/<payment>/<field>; the three payments read are
     * deposit, wxpayjsapi and malipay.
     */
    void parsePayments(String response) {
        depositPayoutType = JsonUtils.getStringPath(response, new String[]{"data", "deposit", "payout_type"});
        depositPaymentName = JsonUtils.getStringPath(response, new String[]{"data", "deposit", "payment_name"});
        depositPaymentId = JsonUtils.getStringPath(response, new String[]{"data", "deposit", "payment_id"});

        wxPayoutType = JsonUtils.getStringPath(response, new String[]{"data", "wxpayjsapi", "payout_type"});
        wxPaymentName = JsonUtils.getStringPath(response, new String[]{"data", "wxpayjsapi", "payment_name"});
        wxPaymentId = JsonUtils.getStringPath(response, new String[]{"data", "wxpayjsapi", "payment_id"});

        alipayPayoutType = JsonUtils.getStringPath(response, new String[]{"data", "malipay", "payout_type"});
        alipayPaymentName = JsonUtils.getStringPath(response, new String[]{"data", "malipay", "payment_name"});
        alipayPaymentId = JsonUtils.getStringPath(response, new String[]{"data", "malipay", "payment_id"});
    }

    /**
     * Builds the order from the stored shipping address. shipping_id is fixed at "1" and
     * payment_pay_app_id at "alipay", whichever method is chosen later. memo is sent only when the
     * remark is not blank, and isfastbuy only when true, as the string "true".
     */
    final void createOrder(){
        Map<String,String> params = new HashMap<>();
        params.put("method","cerp.order.erp_create");
        params.put("member_id",memberId);
        params.put("accesstoken",accessToken);
        params.put("address_id",shipAddress.getShip_id());
        params.put("area_id",shipAddress.getShip_area());
        params.put("shipping_id","1");
        params.put("payment_pay_app_id","alipay");
        if(!CommonUtil.isBlank(remark)){
            params.put("memo",remark);
        }
        if(isFastBuy){
            params.put("isfastbuy",isFastBuy+"");
        }

        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);

        OkHttpUtils.post().url("https://www.shop.example/index.php/api").params(params).build().execute(new OrderCreateCallback(this));
    }

    /**
     * The pay type and order id are not part of the request; they are passed to PayOrderCallback,
     * which handles the response.
     */
    void loadOrderDetail(final String orderId, final String payType) {
        Map<String, String> params = new HashMap<>();
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("method", "b2c.order.get_wap_order_detail");
        params.put("order_id", orderId);

        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);

        OkHttpUtils.get().url("https://www.shop.example/index.php/api").params(params).build().execute(new PayOrderCallback(this, payType, orderId));

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean isProcessed;
        switch (keyCode) {
            // The back key is consumed and only opens the abandon dialog; every other key goes to
            // the default handling.
            case KeyEvent.KEYCODE_BACK:
                showAbandonDialog();
                isProcessed = true;
                break;
            default:
                isProcessed = super.onKeyDown(keyCode, event);
                break;
        }
        return isProcessed;
    }

    final void showAbandonDialog() {
        DialogHelper.showOkCancelDialog(this, "确定放弃付款吗?");
        // The OK listener is set on the static DialogHelper.loadingDialog after
        // showOkCancelDialog, so it attaches to whatever dialog that call leaves in the field.
        DialogHelper.loadingDialog.setOkListener(new PayFinishCallback(this));
    }


}
