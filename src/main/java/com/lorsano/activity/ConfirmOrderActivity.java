/*
 * Shows the order confirmation screen for either the goods checked out from the cart or a single
 * item bought directly from its detail page, and sends the server requests around it. On resume it
 * fetches the member's addresses. When an address comes back from the address screen, it fills the
 * shipping fields and requests the shipping methods for that area. The other loaders (fees, member
 * level, coupons, fast-buy quantity) are not private, and the listener and callback classes are
 * all given this activity. Every request builds a map with a method name, member id and access
 * token, signs it and sends it to the same API endpoint. Other requests read fastBuy,
 * selectedAddress, shipWay and the coupon fields as shared state.
 */
package com.lorsano.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.adapter.ConfirmOrderGoodsAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.CouponBean;
import com.lorsano.bean.ShipAddressBean;
import com.lorsano.bean.ShipWayBean;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.lorsano.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderActivity extends BaseActivity {

    /**
     * Request code for the address picker; onActivityResult acts only on a RESULT_OK result
     * carrying this code.
     */
    private static final int REQUEST_ADDRESS = 1034;
    TextView              shippingNameTv;
    TextView              shippingPhoneTv;
    TextView              shippingAddressTv;
    private View          confirmButton;
    private MyListView    goodsListView;
    ConfirmOrderGoodsAdapter goodsAdapter;

    String                accessToken;

    List<ShoppingGoodsBean> goodsList;// 要显示的购买项

    /**
     * Single item built from intent extras in the fast-buy path; in the cart path it is never
     * added to goodsList.
     */
    ShoppingGoodsBean goods = new ShoppingGoodsBean();

    /**
     * Set to true only when the screen was opened without the shoppingFragment flag; sent as
     * isfastbuy, and decides whether loadCartFee lists product ids.
     */
    boolean               fastBuy                   = false;
    boolean               addressChanged            = true;
    /**
     * Cleared once an address comes back from the picker, so the next onResume does not refetch
     * the address list and overwrite the choice; Android delivers onActivityResult before
     * onResume.
     */
    boolean               needReloadAddress         = true;
    private LinearLayout  addressContainer;
    List<ShipAddressBean> addressList;
    ShipAddressBean       selectedAddress;

    boolean               showFreight               = true;

    String                shipMethodName;

    String                memberLevel;

    /**
     * Fetches the member's shipping addresses and hands the response to ShipAddressCallback with
     * this activity; onResume calls it while needReloadAddress is true.
     */
    final void initAll() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "b2c.member.get_address");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        // The sign is computed over the map as filled so far and only then put in, so every other
        // parameter must be added before this call; each request method below keeps the same
        // order.
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build().execute(new ShipAddressCallback(this));
    }

    SpannableString totalText;
    TextView                totalTv;
    TextView                freightTv;
    TextView gainScoreTv;
    private ImageView upArrow;
    private ImageView downArrow;
    TextView          numTv;
    /**
     * Purchase count for the fast-buy item, read from the intent with a default of 1 and sent as
     * num by updateFastBuyCart.
     */
    int               quantity                  = 1;
    private TextView selfTv;
    private TextView expressTv;
    EditText marksEdit;
    private LinearLayout upDownLayout;
    final int            quantityUpMessage         = 666;
    final int            quantityDownMessage       = 999;
    final private int    retryMsg                  = 100;
    ShipWayBean           shipWay; // 发货方式
    private String        memberId;     // 会员ID
    /**
     * Stock of the fast-buy item, from the repertory extra with a default of 1.
     */
    int repertory;                                       // 商品库存
    private LinearLayout addCouponLayout;
    TextView couponNameTv;
    ImageView couponImage;

    @SuppressLint("HandlerLeak")
    Handler           handler;

    Dialog couponDialog;
    List<CouponBean> couponList                    = new ArrayList<CouponBean>();
    private CouponAdapter couponAdapter                    = new CouponAdapter();
    private ListView    couponListView;
    /**
     * Coupon already sent to the server by applyCoupon; if still set when the screen is destroyed,
     * it is removed on the server again.
     */
    CouponBean            appliedCoupon;			// 尝试应用的优惠券
    CouponBean selectedCoupon; // 被选中的优惠券
    
    boolean               useCoupon  = false;
    private String couponCode;
    private String amount;
    private double totalPrice;
    private String goodsTitle;
    private String goodsIid;
    private String skuId;
    private String payAppId;
    
    /**
     * Creates the handler bound to this activity before any lifecycle method runs, so the
     * listeners set up in loadData can rely on it.
     */
    public ConfirmOrderActivity() {
        this.handler = new ConfirmOrderHandler(this);
    }

    @Override
    protected void initView() {
        shippingNameTv = (TextView) findViewById(R.id.tv_shipping_name);
        shippingPhoneTv = (TextView) findViewById(R.id.tv_shipping_phone);
        shippingAddressTv = (TextView) findViewById(R.id.tv_shipping_address);
        confirmButton = findViewById(R.id.tv_ok);
        goodsListView = (MyListView) findViewById(R.id.lv_order_detail);
        upArrow = (ImageView) findViewById(R.id.confrimorder_up_tv);
        downArrow = (ImageView) findViewById(R.id.confrimorder_down_tv);
        numTv = (TextView) findViewById(R.id.confrimorder_num_tv);
        selfTv = (TextView) findViewById(R.id.confrimorder_self_tv);
        expressTv = (TextView) findViewById(R.id.confrimorder_express_tv);
        marksEdit = (EditText) findViewById(R.id.confrimorder_marks_et);
        totalTv = (TextView) findViewById(R.id.tv_confirm_total);
        freightTv = (TextView) findViewById(R.id.tv_cost_freight);
        gainScoreTv = (TextView) findViewById(R.id.tv_totalGainScore);
        addressContainer = (LinearLayout) findViewById(R.id.confrim_order_address_container_ll);
        upDownLayout = (LinearLayout) findViewById(R.id.layout_up_down);
        addCouponLayout = (LinearLayout) findViewById(R.id.layout_add_coupon);
        couponNameTv = (TextView) findViewById(R.id.tv_coupon_name);
        couponImage = (ImageView) findViewById(R.id.iv_coupon);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_confirm_order);
        setupTitleBar(true, "确认订单", null);
    }

    @Override
    protected void bindListeners() {
        memberId = PreferenceStore.getInstance(appContext).getString("member_id");
        accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken");
        goodsList = new ArrayList<ShoppingGoodsBean>();
        addressList = new ArrayList<ShipAddressBean>();
        Intent intent = getIntent();
        String flag = intent.getStringExtra("flag");
        // Cart checkout: the quantity controls are hidden, and the list arrives serialized under
        // clearingList, replacing the empty list created above.
        if (flag != null && flag.equals("shoppingFragment")) {
            upDownLayout.setVisibility(View.GONE);
            goodsList = (List<ShoppingGoodsBean>) intent.getExtras().getSerializable("clearingList");
        } else {
            //没有flag，应该是商品详情，跳转过来，直接购买
            goodsTitle = intent.getStringExtra("title");
            amount = intent.getStringExtra("price");
            goodsIid = intent.getStringExtra("iid");
            skuId = intent.getStringExtra("sku_id");
            // Missing repertory or quantity extras both default to 1.
            repertory = intent.getIntExtra("repertory", 1);
            quantity = intent.getIntExtra("quantity", 1);
            String imgUrl = intent.getStringExtra("default_img_url");
            fastBuy = true;
            goods.setName(goodsTitle);
            goods.setPrice(amount);
            goods.setGoods_id(goodsIid);
            goods.setProduct_id(skuId);
            goods.setPic(imgUrl);
            goods.setQuantity(String.valueOf(quantity));
            goodsList.add(goods);
        }
        // The adapter is built after either branch so that it wraps the final list object.
        goodsAdapter = new ConfirmOrderGoodsAdapter(goodsList);
        goodsListView.setAdapter(goodsAdapter);
    }

    @Override
    protected void loadData() {
        // One Message is obtained here and shared by both quantity listeners.
        final Message msg = handler.obtainMessage();
        /*
         *  点击事件
         *  确认订单
         *  数量增加
         *  数量减少
         *  地址管理
         *  使用优惠券
         */
        confirmButton.setOnClickListener(new CheckoutClickListener(this));
        upArrow.setOnClickListener(new QuantityUpClickListener(this,msg));
        downArrow.setOnClickListener(new QuantityDownClickListener(this,msg));
        addressContainer.setOnClickListener(new AddressManageClickListener(this));
        addCouponLayout.setOnClickListener(new RefreshClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK from the address picker is handled; a cancelled pick leaves the previous
        // address and needReloadAddress unchanged.
        switch (resultCode) {
        case RESULT_OK:
            if (requestCode == REQUEST_ADDRESS) {
                selectedAddress = (ShipAddressBean) data.getSerializableExtra("bean");
                needReloadAddress = false;
                shippingNameTv.setText("收货人：" + selectedAddress.getShip_name());
                shippingPhoneTv.setText(selectedAddress.getShip_mobile() + "  " + selectedAddress.getShip_tel());
                // Only characters in the CJK range U+4E00–U+9FA5 are kept from the area string for
                // display, while loadShipMethods keeps only its digits as the area id.
                shippingAddressTv.setText("收货地址：" + selectedAddress.getShip_area().replaceAll("[^\\u4e00-\\u9fa5]", "") + selectedAddress.getShip_addr());
                // A new address can change the shipping options, so the shipping methods are
                // requested again.
                loadShipMethods();
            }
            break;
        default:
            break;
        }
    }

    @Override
    protected void onResume() {
        // Runs on first show and on every resume until an address is picked; the coupon flag is
        // reset along with the address reload.
        if (needReloadAddress) {
            useCoupon = false;
            initAll();
        }
        super.onResume();
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void onDestroy() {
        // A coupon still applied on the server is removed when the screen goes away; the request
        // is sent before super.onDestroy.
        if (appliedCoupon != null) {
            removeCoupon(appliedCoupon);
        }
        super.onDestroy();
    }

    // 获取发货方式的费用
    final void loadShipMethods() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cerp.order.getShipMethod");
        params.put("member_id", memberId);
        // area_id keeps only the digits of the area string; for example, ab12c3 gives 123.
        params.put("area_id", selectedAddress.getShip_area().replaceAll("[^0-9]", ""));
        params.put("accesstoken", accessToken);
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build().execute(new ShipWayCallback(this));
    }

    // 获取订单的总费用
    final void loadCartFee() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cerp.order.getCartFee");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        // The payment app is fixed to alipay for the fee request; shipping is sent as 1 only once
        // a ship way has been chosen.
        params.put("pay_app_id", "alipay");
        params.put("isfastbuy", String.valueOf(fastBuy));
        if (shipWay != null) {
            params.put("shipping", "1");
        }
        if (selectedAddress != null) {
            params.put("addr_id", selectedAddress.getShip_id());
        }
        if (!fastBuy) {
            // 结算的是购物车中勾选的商品
            StringBuilder ids = new StringBuilder();
            for (ShoppingGoodsBean item : goodsList) {
                ids.append(ids.length() > 0 ? "," : "").append(item.getProduct_id());
            }
            params.put("product_ids", ids.toString());
        }
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build().execute(new AmountCallback(this));
    }

    /**
     * Builds 合计：￥ followed by total, colours everything from index 3 (the ￥ sign onward) red, and
     * shrinks the last two characters to 70%. For example, total 12.50 gives a 9-character string
     * whose trailing 50 is drawn smaller; the result is also kept in totalText.
     */
    SpannableString getAmountSizeSpan(String total) {
        StringBuffer sb = new StringBuffer();
        sb.append("合计：").append("￥").append(total);
        totalText = new SpannableString(sb.toString());
        totalText.setSpan(new RelativeSizeSpan(0.7f), totalText.length() - 2, totalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalText.setSpan(new ForegroundColorSpan(Color.RED), 3, totalText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return totalText;
    }

    // 获取用户等级
    final void loadMemberInfo() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cerp.order.getMemberInfo");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build().execute(new ConfirmOrderMemberLevelCallback(this));
    }

    // 立即购买时，数量变化后，请求更新数据库购物车的商品数量
    final void updateFastBuyCart() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cerp.order.updateFastBuyCartInfo");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("num", String.valueOf(quantity));
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(params).tag("cerp.order.updateFastBuyCartInfo").build().execute(new ConfirmOrderStockCallback(this));
    }

    // 获取会员拥有的优惠券列表
    final void loadCoupons() {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cerp.order.getMemberCoupon");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("member_lv", memberLevel);
        // A page size of 9999 asks for the member's coupons in a single page.
        params.put("pageSize", "9999");
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build().execute(new ConfirmOrderCouponCallback(this));
    }

    // 去除优惠券列表中的重复项
    final void removeDuplicateCoupons() {
        List<CouponBean> newCouponList = new ArrayList<CouponBean>();
        newCouponList.add(couponList.get(0));
        for (int i = 1; i < couponList.size(); i++) {
            if (!couponList.get(i).getCpns_id().equals(couponList.get(i - 1).getCpns_id())) {
                newCouponList.add(couponList.get(i));
            }
        }
        couponList.clear();
        couponList = newCouponList;
    }

    // 向服务器发起添加优惠券请求,此时只是尝试添加优惠券,没有修改选中记录
    void applyCoupon(CouponBean coupon) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cerp.order.addCoupon");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("isfastbuy", String.valueOf(fastBuy));
        params.put("coupon", coupon.getMemc_code());
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build().execute(new CouponApplyCallback(this, coupon));
    }

    // 使用优惠券后,如果不满足使用条件,或者退出,就需要删除已添加的优惠券
    void removeCoupon(CouponBean coupon) {
        Map<String, String> params = new HashMap<String, String>();
        params.put("method", "cerp.order.removeCoupon");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("isfastbuy", String.valueOf(fastBuy));
        // applyCoupon sends the bare memc_code, while removal sends it with a coupon_ prefix: code
        // C becomes coupon_C.
        params.put("cpn_ident", "coupon_" + coupon.getMemc_code());
        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        // The coupon is handed to the callback along with this activity, so the response can be
        // tied to that coupon.
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build().execute(new CouponAddCallback(this, coupon));
    }

    // 显示可用优惠券列表
    final void showCouponDialog() {
        if (couponDialog == null) {
            View view = LayoutInflater.from(this).inflate(R.layout.dialog_choose_list, null);
            LinearLayout layout = (LinearLayout) view.findViewById(R.id.dialog_listview);
            TextView titleView = (TextView) view.findViewById(R.id.tv_title);
            couponListView = (ListView) view.findViewById(R.id.lv_dialog);
            titleView.setText("请选择优惠券");
            couponDialog = new Dialog(this, R.style.FullHeightDialog);
            couponDialog.setCancelable(true);
            couponDialog.setContentView(layout, new LinearLayout.LayoutParams(GlobalApplication.screenWidth * 3 / 4, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        couponAdapter.setCoupons(couponList);
        couponListView.setAdapter(couponAdapter);
        couponListView.setOnItemClickListener(new CouponListClickListener(this));
        couponDialog.show();
    }

    /**
     * Holds a row's views in the row's tag so that recycled rows skip findViewById.
     */
    public static class ViewHolder {
        LinearLayout layout;
        TextView     label;
    }

    /**
     * Shows each coupon by its cpns_name and keeps the list passed to setCoupons by reference;
     * setCoupons must be called before the list view asks for rows, or getCount has no list.
     */
    private class CouponAdapter extends BaseAdapter {

        private List<CouponBean> coupons;

        public void setCoupons(List l) {
            coupons = l;
        }

        @Override
        public int getCount() {
            return coupons.size();
        }

        @Override
        public Object getItem(int i) {
            return coupons.get(i);
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int i, View view, ViewGroup vg) {
            ViewHolder holder;
            CouponBean coupon = coupons.get(i);
            // Only a new row inflates a layout; a recycled row reuses the holder stored in its
            // tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(appContext).inflate(R.layout.item_addresschoose_listview, null);
                holder.layout = (LinearLayout) view.findViewById(R.id.layout_dialog);
                holder.label = (TextView) view.findViewById(R.id.my_set_adresschoose_textview);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            holder.label.setText(coupon.getCoupons_info().getCpns_name());
            return view;
        }
    }
}
