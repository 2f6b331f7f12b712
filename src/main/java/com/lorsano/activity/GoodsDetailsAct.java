/*
 * Product detail screen. onCreate binds the views, reads the sku_id extra and, if one is present,
 * posts a signed getGoodsDetail request whose response goes to GoodsIdCallback; parseGoodsDetail
 * then fills the price, stock, promotion names and banner URLs that buildFragmentArgs packs for
 * the first of two fragments. initFragments adds both fragments, starts the title bar and status
 * bar fully transparent and wires the DragLayout page listeners. Buy and add-to-cart post to the
 * same API with the cached member credentials. A ScreenshotWatcher runs between onResume and
 * onPause and reports to ShareImageCallback.
 */
package com.lorsano.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.application.ActivityStack;
import com.lorsano.application.BasicActivity;
import com.lorsano.fragment.GoodsDetailsFragment1;
import com.lorsano.fragment.GoodsDetailsFragment2;
import com.lorsano.util.BitmapUtils;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DensityUtils;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ScreenshotWatcher;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.QrCodeUtil;
import com.lorsano.view.dragLayoutView.DragLayout;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情页面
 */
public class GoodsDetailsAct extends BasicActivity {
    String accessToken;
    private ScreenshotWatcher screenshotWatcher;
    private String marketPrice;
    private String buyNum;
    private boolean isFavorite = false;
    /**
     * Set from data.store; updateButtonState enables buying only when this is above zero.
     */
    int stock;
    String brief;
    private List<String> promotions;
    private List<String> bannerUrls;
    public String title;
    public String coverUrl;
    public String price;
    @Bind(R.id.goods_titel)
    RelativeLayout mRl;
    @Bind(R.id.goods_back_one)
    View mBackOne;
    @Bind(R.id.goods_share_one)
    View mShareOne;
    @Bind(R.id.tv_buy)
    TextView mIsBuy;
    @Bind(R.id.tv_add_shopiing)
    TextView mAddShopiing;
    @Bind(R.id.tv_kefu)
    TextView mKefu;
    @Bind(R.id.draglayout)
    DragLayout dragLayout;
    @Bind(R.id.goods_act_back_top)
    TextView mBackTop;
    Boolean isLogin;
    private GoodsDetailsFragment1 fragment1;
    GoodsDetailsFragment2 fragment2;
    android.support.v4.app.FragmentManager fragmentManager;
    android.support.v4.app.FragmentTransaction fragmentTransaction;
    int count = 0;
    private String memberId;
    public String goodsId;
    public String skuId;
    Handler handler;
    /**
     * Written only by updateButtonState, which sets it from the stock level.
     */
    boolean canBuy = false;
    /**
     * onKeyDown reads this to decide whether Back closes the panel or leaves the screen, and
     * clears it after closing.
     */
    boolean panelOpen = false;
    String chatUserName;
    String chatAvatarUrl;
    /**
     * Both bitmaps are recycled and nulled in onDestroy.
     */
    Bitmap qrCode;
    Bitmap bitmap;
    int goodsIdMessage = 999999;
    public static final int REQUEST_LOGIN = 1045;
    @Override
    @SuppressLint("HandlerLeak")
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_details_act_layout);
        // Must follow setContentView so the generated binder finds the views in the inflated
        // layout.
        ButterKnife.bind(this);
        loadIntentData();
        handler = new GoodsDetailsHandler(this);
        screenshotWatcher = ScreenshotWatcher.getInstance(appContext);
        // The listener is attached here, but screenshots are only watched while the activity is
        // resumed.
        screenshotWatcher.setListener(new ShareImageCallback(this));
    }

    /**
     * Decodes the app icon down-sampled to a 50 dp square as the centre logo and renders a 200 dp
     * square code around it, with both sizes converted to pixels for the screen density. The logo
     * is recycled once the code has been rendered, so it must not be reused.
     */
    final void initQrCode() {
        Bitmap logo = BitmapUtils.decodeSampledResource(getResources(),
                R.mipmap.app100,
                DensityUtils.dip2px(appContext, 50.0F),
                DensityUtils.dip2px(appContext, 50.0F));
        qrCode = QrCodeUtil.createQrCode("http://a.app.qq.com/o/simple.jsp?pkgname=com.lorsano", DensityUtils.dip2px(appContext, 200.0F),
                DensityUtils.dip2px(appContext, 200.0F), logo);
        logo.recycle();
    }

    @Override
    protected void onResume() {
        super.onResume();
        screenshotWatcher.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        screenshotWatcher.stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null checks cover a screen closed before either bitmap was created.
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
        if (qrCode != null) {
            qrCode.recycle();
            qrCode = null;
        }
    }

    /**
     * 对获取到的intent数据进行处理
     */
    private void loadIntentData() {
        // Fresh ArrayLists that parseGoodsDetail appends to; buildFragmentArgs relies on them
        // being ArrayList when it casts.
        bannerUrls = new ArrayList<>();
        promotions = new ArrayList<>();
        isLogin = PreferenceStore.getInstance(GoodsDetailsAct.this).getBoolean("islogin",false);
        if (isLogin) {
            //获取用户信息
            memberId =PreferenceStore.getInstance(GoodsDetailsAct.this).getString("member_id","");
            accessToken = PreferenceStore.getInstance(GoodsDetailsAct.this).getString("accesstoken","");

        }
        skuId = getIntent().getStringExtra("sku_id");
        // With no sku_id extra no request is sent, and every parsed field keeps its default.
        if (skuId != null) {
            requestGoodsDetail();
        }
    }

    /**
     * 请求网络加载商品详情
     */
    final void requestGoodsDetail() {
         // Login state is re-read when the request is made. A logged-in request adds member_id and
         // accesstoken before signing, so the signature covers them; an anonymous one signs only
         // method and product_id.
         isLogin = PreferenceStore.getInstance(this).getBoolean("islogin", false);
        Map<String, String> params = new HashMap<>();
        if (isLogin){
            memberId = PreferenceStore.getInstance(this).getString("member_id");
            accessToken = PreferenceStore.getInstance(this).getString("accesstoken");
            params.put("method", "cerp.order.getGoodsDetail");
            params.put("member_id", memberId);
            params.put("accesstoken", accessToken);
            params.put("product_id", skuId);
            params.put("sign", CommonUtil.signParams(params));
        }else{
            params.put("method", "cerp.order.getGoodsDetail");
            params.put("product_id", skuId);
            params.put("sign", CommonUtil.signParams(params));
        }
        OkHttpUtils.post().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new GoodsIdCallback(this));
    }

    /**
     * 解析网络返回的结果
     *
     * @param result 网络返回结果
     */
    void parseGoodsDetail(String result) {
        // Scalar values are read by path under the top-level data object, for example data.store
        // for stock.
        stock = JsonUtils.getIntPath(result, "data", "store");
        price = JsonUtils.getStringPath(result, "data", "price");
        marketPrice = JsonUtils.getStringPath(result, "data", "mktprice");
        buyNum = JsonUtils.getStringPath(result, "data", "buyNum");
        isFavorite = JsonUtils.getBooleanPath(result, "data", "isFavorite");
        brief = JsonUtils.getStringPath(result, "data", "brief");
        title = JsonUtils.getStringPath(result, "data", "title");
        // promotion.order and image are taken as raw JSON text and parsed again below so that
        // their unknown keys can be walked.
        String promotionJson = JsonUtils.getNodeText(result, "data", "promotion", "order");
        String image = JsonUtils.getNodeText(result, "data", "image");
        JSONObject promotionRows;
        JSONObject imageRows;
        // Collects the name of every promotion entry in key-iteration order; an object that fails
        // to parse is only logged and adds no names.
        try {
            promotionRows = new JSONObject(promotionJson);
            Iterator<String> keys = promotionRows.keys();
            String key;
            while (keys.hasNext()) {
                key = keys.next();
                String promotionName = JsonUtils.getStringPath(promotionJson, key, "name");
                promotions.add(promotionName);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            imageRows = new JSONObject(image);
            Iterator<String> imageKeys = imageRows.keys();
            String imageKey;
            while (imageKeys.hasNext()) {
                imageKey = imageKeys.next();
                // l_url holds a path relative to the site, so the shop host is prefixed to form a
                // full URL.
                String imageUrl = "http://www.shop.example" + JsonUtils.getStringPath(image, imageKey, "l_url");
                bannerUrls.add(imageUrl);
            }

            // The cover is the first banner URL, and it stays null when the product has no images.
            if (bannerUrls != null && bannerUrls.size() > 0) {
                coverUrl = bannerUrls.get(0);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 绑定事件监听
     */
    final void bindClickListeners() {
        mBackOne.setOnClickListener(new BackClickListener(this));
        mShareOne.setOnClickListener(new GoodsShareClickListener(this));
        mIsBuy.setOnClickListener(new BuyClickListener(this));
        mAddShopiing.setOnClickListener(new AddCartClickListener(this));
        mBackTop.setOnClickListener(new DragCloseClickListener(this));
        mKefu.setOnClickListener(new GoodsCustomerServiceClickListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only successful results are handled, and super is called only then; a completed login
        // refreshes the cached credentials and login flag but sends no new request.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    memberId = PreferenceStore.getInstance(GoodsDetailsAct.this).getString("member_id", "");
                    accessToken = PreferenceStore.getInstance(GoodsDetailsAct.this).getString("accesstoken", "");
                    isLogin = PreferenceStore.getInstance(GoodsDetailsAct.this).getBoolean("islogin", false);
                    break;
                default:break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    //快速购买
    final void fastBuy() {
        // A fast buy adds one unit with isfastbuy set to true and type set to goods, signed over
        // every other entry, and the response goes to ConfirmOrderCallback. It uses the
        // credentials cached in the fields, which are null for a user who never logged in.
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.addGoodsToCart");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("isfastbuy", "true");
        params.put("type", "goods");
        params.put("goods_id", goodsId);
        params.put("product_id", skuId);
        params.put("num", "1");
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post()
                .url("http://www.shop.example/index.php/api")
                .params(params).build()
                .execute(new ConfirmOrderCallback(this));
    }

    final void addToCart() {

        // Unlike fastBuy this calls b2c.member.add_cart with no quantity or fast-buy flag, and the
        // response goes to AddCartCallback.
        Map<String, String> params = new HashMap<>();
        params.put("method", "b2c.member.add_cart");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("goods_id", goodsId);
        params.put("product_id", skuId);
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post()
                .url("http://www.shop.example/index.php/api")
                .params(params).build()
                .execute(new AddCartCallback(this));
    }

    final void updateButtonState() {
        // Stock above zero sets canBuy and colours both buttons; zero or negative stock clears
        // canBuy and greys both buttons.
        if (stock > 0) {
            canBuy = true;
            mIsBuy.setBackgroundColor(getResources().getColor(R.color.theme_green));
            mAddShopiing.setBackgroundColor(getResources().getColor(R.color.add_shopiing));
        } else {
            canBuy = false;
            mIsBuy.setBackgroundColor(getResources().getColor(R.color.aaaaaa));
            mAddShopiing.setBackgroundColor(getResources().getColor(R.color.aaaaaa));
        }
    }

    @SuppressLint("CommitTransaction")
    final void initFragments() {
        // Each fragment is created only once, and only fragment1 gets arguments, built from the
        // parsed fields, so this must run after parseGoodsDetail.
        if (fragment1 == null) {
            fragment1 = new GoodsDetailsFragment1();
            Bundle arguments = buildFragmentArgs();
            fragment1.setArguments(arguments);
        }
        if (fragment2 == null) {
            fragment2 = new GoodsDetailsFragment2();
        }
        // mutate gives this view its own drawable state, so setting the alpha to 0 does not change
        // other views that share the background.
        mRl.getBackground().mutate().setAlpha(0);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            statusBarTint.setStatusBarAlpha(0.0f);
        }
        fragmentManager = this.getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(R.id.first, fragment1);
        fragmentTransaction.add(R.id.second, fragment2);
        fragmentTransaction.setTransition(4097);
        // Commits even after the activity's state has been saved, accepting that the transaction
        // is lost if that state is later restored.
        fragmentTransaction.commitAllowingStateLoss();
        dragLayout.setNextPageListener(new DragLayoutOpenListener(this));
        dragLayout.setTopPagerListener(new DragLayoutCloseListener(this));
    }
    @android.support.annotation.NonNull
    private Bundle buildFragmentArgs() {
        Bundle arguments = new Bundle();
        arguments.putString("iid", goodsId);
        arguments.putString("sku_id", skuId);
        arguments.putInt("repertory", stock);
        arguments.putString("price", price);
        arguments.putString("mktprice", marketPrice);
        arguments.putString("buyNum", buyNum);
        arguments.putBoolean("isFavorite", isFavorite);
        arguments.putString("describe", brief);
        arguments.putString("title", title);
        arguments.putStringArrayList("yunfeiName", (ArrayList<String>) promotions);
        arguments.putStringArrayList("mBannerImgUrls", (ArrayList<String>) bannerUrls);
        return arguments;
    }

    final void attachFragment1Listener() {
        fragment1.setActionListener(new FragmentSwitchListener(this));
    }

    final void attachFragment1ResetListener() {
        fragment1.setScrollListener(new ScrollAlphaListener(this));
    }

    final void makeButtonsTransparent() {
        mBackOne.setBackgroundColor(getResources().getColor(R.color.touming));
        mShareOne.setBackgroundColor(getResources().getColor(R.color.touming));
    }

    final void startDelayedTask() {
        new DragSimulationThread(this).start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Non-Back keys get the default handling. With the panel open, Back pops the fragment back
        // stack, restores the transparent title bar and status bar and the round button
        // backgrounds, and clears panelOpen; otherwise the activity is finished through
        // ActivityStack.
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            return super.onKeyDown(keyCode, event);
        }
        if (panelOpen) {
            fragmentManager.popBackStack();
            mRl.getBackground().mutate().setAlpha(0);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                statusBarTint.setStatusBarAlpha(0.0f);
            }
            mBackOne.setBackgroundResource(R.drawable.bg_circle);
            mShareOne.setBackgroundResource(R.drawable.bg_circle);
            panelOpen = false;
        } else {
            ActivityStack.getInstance().finishActivity(this);
        }
        return panelOpen;
    }
}
