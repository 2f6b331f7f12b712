/*
 * Shows the shopping cart in two list modes, plus a grid of recommended goods. The normal list has
 * a checkout button, and the edit list has favourite and delete buttons. Both adapters share one
 * goodsList. refreshCart fills it from the server through loadCart when logged in, or from the
 * local ShoppingCartDb otherwise, and it runs on resume and whenever the fragment is shown. The
 * choose flag on each ShoppingGoodsBean drives updateTotal, which recomputes the total, the
 * selected count and the select-all box. The current mode is held only in the texts of the title
 * button and the clearing button, and onClick branches on those labels. Cart load, update, remove
 * and favourite are signed GETs whose callbacks receive this fragment.
 */
package com.lorsano.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.activity.ConfirmOrderActivity;
import com.lorsano.activity.LoginActivity;
import com.lorsano.adapter.ShoppingCartAdapter;
import com.lorsano.adapter.ShoppingEditAdapter;
import com.lorsano.application.BaseFragment;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.cart.ShoppingCartDb;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ShopApi;
import com.lorsano.util.ToastUtil;
import com.lorsano.view.MyGridView;
import com.lorsano.view.slidelistview.SlideListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShoppingFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Request code for the login screen opened by checkLogin and matched in onActivityResult.
     */
    public final static int REQUEST_LOGIN = 1038;
    Thread refreshThread;
    private View rootView;
    private TextView titleText;
    private TextView editButton;
    private TextView totalPriceText;
    // 加入收藏
    private TextView addFavoriteButton;
    private TextView clearingButton;
    private TextView selectAllButton;
    TextView emptyText;
    ImageView emptyImage;
    private SlideListView cartList;
    private SlideListView editList;
    private ScrollView scrollView;
    private MyGridView recommendGrid;
    private CheckBox selectAllBox;
    LinearLayout clearingLayout;
    String accessToken;
    private String memberId;
    /**
     * Session flag re-read from preferences in refreshCart and after a successful login; it
     * decides between server calls and local ShoppingCartDb operations.
     */
    private boolean loggedIn;
    /**
     * The same list instance is handed to both adapters. Whenever this field is replaced, the new
     * list must be passed to both through setGoodsList, as refreshCart does, or the lists show
     * stale data.
     */
    List<ShoppingGoodsBean> goodsList;
    ShoppingGoodsBean currentGoods;
    ShoppingCartAdapter cartAdapter;
    ShoppingEditAdapter editAdapter;
    /**
     * Rebuilt on every formatPriceText call.
     */
    private SpannableString priceSpan;
    /**
     * 购物车商品总价格
     */
    private Double totalPrice=0.00;
    /**
     *选中的产品数量
     */
    private int selectedCount=0;

    @Override
    @android.support.annotation.Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_shopping, container, false);
        cartList = (SlideListView) rootView
                .findViewById(R.id.slv_shopping);
        editList = (SlideListView) rootView
                .findViewById(R.id.slv_shopping_edit);
        titleText = (TextView) rootView
                .findViewById(R.id.title_bar_middle_tv);
        editButton = (TextView) rootView.findViewById(R.id.title_bar_right_tv);
        // 合计价格
        totalPriceText = (TextView) rootView
                .findViewById(R.id.tv_money);
        addFavoriteButton = (TextView) rootView
                .findViewById(R.id.tv_add_collection);
        clearingButton = (TextView) rootView
                .findViewById(R.id.tv_clearing);
        selectAllButton = (TextView) rootView.findViewById(R.id.tv_all_check);
        emptyText = (TextView) rootView.findViewById(R.id.tv_null);
        emptyImage = (ImageView) rootView.findViewById(R.id.iv_null);
        clearingLayout = (LinearLayout) rootView.findViewById(R.id.layout_clearing);
        selectAllBox = (CheckBox) rootView.findViewById(R.id.cb_all);

        titleText.setText(R.string.shoppingcart);
        editButton.setText(R.string.Edit);
        editButton.setVisibility(View.VISIBLE);
        // Until updateTotal runs, the label shows the formatted initial total of 0.
        totalPriceText.setText(formatPriceText(CommonUtil.formatMoney(totalPrice)));

        // 底部商品推荐
        recommendGrid = (MyGridView) rootView
                .findViewById(R.id.recommend_gridView);
       
        scrollView = (ScrollView) rootView.findViewById(R.id.scrollView_shopping);
        scrollView.smoothScrollBy(0, 10);
        recommendGrid.setFocusable(false);

        // Must run before bindListeners, which attaches listeners to the adapters created here;
        // reversing the order would hit null adapters.
        initViews();
        editList.setVisibility(View.GONE);

        bindListeners();
        return rootView;
    }

    @Override
    public void onActivityCreated(@android.support.annotation.Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Together with onHiddenChanged, this reloads the cart whenever the fragment becomes
        // visible. The isHidden check stops a resume of a hidden fragment from reloading.
        if (!isHidden()) {
            refreshCart();
        }
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            refreshCart();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onDestroy() {
        // Stops a still-running refresh thread so it does not outlive the fragment.
        if (refreshThread != null && refreshThread.isAlive()) {
            refreshThread.interrupt();
            refreshThread = null;
        }
        super.onDestroy();
    }

    private void bindListeners() {
        // The cart and edit adapters get separate check-change and delete listeners, each given
        // this fragment.
        cartList.setOnItemClickListener(new ShoppingItemClickListener(this));
        cartAdapter.setCheckChangeListener(new ShoppingAdapterRefreshListener(this));
        cartAdapter
                .setDeleteListener(new ShoppingAdapterEmptyListener(this));

        editAdapter.setCheckChangeListener(new ShoppingFooterRefreshListener(this));
        editAdapter
                .setDeleteListener(new ShoppingFooterEmptyListener(this));


        editButton.setOnClickListener(this);
        selectAllButton.setOnClickListener(this);
        selectAllBox.setOnClickListener(this);
        addFavoriteButton.setOnClickListener(this);
        clearingButton.setOnClickListener(this);
    }

    /**
     * 初始化推荐商品和购物车列表
     */
    private void initViews() {
        // Fills the recommendation grid independently of the cart data.
        ShopApi.loadRandomGoods(getActivity(), recommendGrid);
        goodsList = new ArrayList<>();
        cartAdapter = new ShoppingCartAdapter(getActivity());
        editAdapter = new ShoppingEditAdapter(getActivity());
        // One shared list means a selection or quantity change made in either mode is seen by the
        // other.
        cartAdapter.setGoodsList(goodsList);
        editAdapter.setGoodsList(goodsList);
        cartList.setAdapter(cartAdapter);
        editList.setAdapter(editAdapter);
    }

    private void refreshCart() {
        // Session values are re-read on each refresh because login or logout may have happened on
        // another screen.
        loggedIn = PreferenceStore.getInstance(getActivity()).getBoolean("islogin", false);
        memberId = PreferenceStore.getInstance(getActivity()).getString("member_id", "");
        accessToken = PreferenceStore.getInstance(getActivity()).getString("accesstoken", "");
        if (loggedIn) {
            loadCart();
        } else {
            // Offline path. A null or empty result from the database is replaced by a fresh empty
            // list, which shows the empty state and hides the clearing bar; updateTotal runs only
            // when there are items. The adapters are re-pointed because goodsList is now a
            // different object.
            goodsList = ShoppingCartDb.getInstance(getActivity()).getAll();
            if (goodsList != null && goodsList.size() > 0) {
                emptyText.setVisibility(View.GONE);
                emptyImage.setVisibility(View.GONE);
                clearingLayout.setVisibility(View.VISIBLE);
                updateTotal();
            } else {
                goodsList = new ArrayList<>();
                emptyText.setVisibility(View.VISIBLE);
                emptyImage.setVisibility(View.VISIBLE);
                clearingLayout.setVisibility(View.GONE);
            }
            cartAdapter.setGoodsList(goodsList);
            editAdapter.setGoodsList(goodsList);
            cartAdapter.notifyDataSetChanged();
            editAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cb_all:
                // The checkbox has already toggled itself when onClick runs, so its new state is
                // copied onto every item before the totals and both lists refresh.
                for (ShoppingGoodsBean goods : goodsList) {
                    goods.setChoose(selectAllBox.isChecked());
                }
                updateTotal();
                cartAdapter.notifyDataSetChanged();
                if (editAdapter != null) {
                    editAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_all_check:
                // Clicking the text label does not toggle the box, so it is flipped by hand and
                // then applied like a box click.
                if (selectAllBox.isChecked()) {
                    selectAllBox.setChecked(false);
                } else {
                    selectAllBox.setChecked(true);
                }
                for (ShoppingGoodsBean goods : goodsList) {
                    goods.setChoose(selectAllBox.isChecked());
                }
                updateTotal();
                cartAdapter.notifyDataSetChanged();
                if (editAdapter != null) {
                    editAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.tv_add_collection:
                // Requires login; then sends one favourite request per chosen item.
                if (checkLogin()) {
                    for (ShoppingGoodsBean goods : goodsList) {
                        if (goods.isChoose) {
                            addToFavorites(goods);
                        }
                    }
                }
                break;
            case R.id.tv_clearing:
                // The "删除" label is set only when entering edit mode, so this branch means delete.
                // Logged in with all selected, one remove_all request is sent; otherwise there is
                // one request per chosen item. Offline, the local database is cleared or trimmed,
                // and refreshCart then rebuilds the list and views from it.
                if (clearingButton.getText().equals("删除")) {
                    if (loggedIn) {
                        if (selectAllBox.isChecked()) {
                            removeCartItem(null);
                        } else {
                            for (ShoppingGoodsBean goods : goodsList) {
                                if (goods.isChoose) {
                                    removeCartItem(goods);
                                }
                            }
                        }
                    } else {
                        if (selectAllBox.isChecked()) {
                            ShoppingCartDb.getInstance(getActivity())
                                    .clear();
                            emptyText.setVisibility(View.VISIBLE);
                            emptyImage.setVisibility(View.VISIBLE);
                        } else {
                            for (ShoppingGoodsBean goods : goodsList) {
                                if (goods.isChoose) {
                                    ShoppingCartDb.getInstance(getActivity()).delete(goods);
                                }
                            }
                        }
                        refreshCart();
                    }
                } else {
                    // Checkout mode. The chosen items are copied into an ArrayList, which is
                    // Serializable, and passed under "clearingList" with a "shoppingFragment"
                    // flag. An empty selection only shows a toast.
                    if (checkLogin()) {
                        List<ShoppingGoodsBean> chosen = new ArrayList<>();
                        for (ShoppingGoodsBean goods : goodsList) {
                            if (goods.isChoose) {
                                chosen.add(goods);
                            }
                        }
                        if (chosen.size() > 0) {
                            Intent intent = new Intent(getActivity(), ConfirmOrderActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("clearingList", (Serializable) chosen);
                            intent.putExtras(bundle);
                            intent.putExtra("flag", "shoppingFragment");
                            startActivity(intent);
                        } else {
                            ToastUtil.showToast(getActivity(), "购物车还没有宝贝", Toast.LENGTH_SHORT);
                        }
                    }
                }
                break;
            case R.id.title_bar_right_tv:
                // The title button's label is the mode flag. Entering edit mode swaps in the edit
                // list, hides the total, and shows the favourite button, the delete label and the
                // select-all controls.
                if (editButton.getText().equals("编辑")) {
                    if (editAdapter != null) {
                        editAdapter.notifyDataSetChanged();
                    }
                    editButton.setText("完成");
                    editList.setVisibility(View.VISIBLE);
                    cartList.setVisibility(View.GONE);
                    totalPriceText.setVisibility(View.GONE);
                    addFavoriteButton.setVisibility(View.VISIBLE);
                    clearingButton.setText("删除");
                    clearingButton.setBackgroundResource(R.color.orange_delete);
                    selectAllBox.setVisibility(View.VISIBLE);
                    selectAllButton.setVisibility(View.VISIBLE);
                } else {
                    // Leaving edit mode. Items marked isEditde are pushed to the server one
                    // request each, or saved to the local database when offline. updateTotal then
                    // replaces the delete label with the checkout label and count, since the title
                    // now reads "编辑" again.
                    if (cartAdapter != null) {
                        cartAdapter.notifyDataSetChanged();
                    }
                    editButton.setText("编辑");
                    cartList.setVisibility(View.VISIBLE);
                    totalPriceText.setVisibility(View.VISIBLE);
                    editList.setVisibility(View.GONE);
                    addFavoriteButton.setVisibility(View.GONE);
                    clearingButton.setBackgroundResource(R.color.theme_green);
                    selectAllBox.setVisibility(View.INVISIBLE);
                    selectAllButton.setVisibility(View.INVISIBLE);
                    // update cart info
                    if (goodsList != null) {
                        if (loggedIn) {
                            for (ShoppingGoodsBean goods : goodsList) {
                                if (goods.isEditde) {
                                    updateCartItem(goods);
                                }
                            }
                        } else {
                            for (ShoppingGoodsBean goods : goodsList) {
                                if (goods.isEditde) {
                                    ShoppingCartDb.getInstance(getActivity())
                                            .save(goods);
                                }
                            }
                        }
                        updateTotal();
                    }
                }
                break;

            default:
                break;
        }
    }

    /**
     * Returns false after opening LoginActivity, so the caller skips its action; the result comes
     * back as REQUEST_LOGIN.
     */
    private boolean checkLogin() {
        if (!loggedIn) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            startActivityForResult(intent, REQUEST_LOGIN);
            return false;
        }
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only OK results are handled, and they only refresh the session fields. When the host
        // resumes, onResume runs refreshCart, which loads the server cart.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    loggedIn = PreferenceStore
                            .getInstance(getActivity())
                            .getBoolean("islogin", false);
                    memberId = PreferenceStore
                            .getInstance(getActivity())
                            .getString("member_id", "");
                    accessToken = PreferenceStore.getInstance(getActivity())
                            .getString("accesstoken", "");
                    break;
                default:
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 更新总价格
     */
    final void updateTotal() {
        // Rebuilds both values from scratch on each call. goodsList must not be null, and each
        // quantity must parse as an integer and each price as a double, or NumberFormatException
        // is thrown. Example: chosen items 2 × "9.90" and 1 × "5" give 24.8 and a count of 2. An
        // empty list gives 0 == 0, so the select-all box ends up checked.
        totalPrice = 0.00;
        selectedCount = 0;
        for (ShoppingGoodsBean goods : goodsList) {
            if (goods.isChoose) {
                selectedCount += 1;
                totalPrice += Integer.valueOf(goods.getQuantity()) * Double.valueOf(goods.getPrice());
            }
        }
        totalPriceText.setText(formatPriceText(CommonUtil.formatMoney(totalPrice)));
        // The checkout label is written only in normal mode, so the delete label set in edit mode
        // is left alone.
        if (editButton.getText().toString().equals("编辑")) {
            clearingButton.setText("结算（" + selectedCount + "）");
        }
        if (selectedCount == goodsList.size()) {
            selectAllBox.setChecked(true);
        } else {
            selectAllBox.setChecked(false);
        }
    }

    /**
     * 格式合计价钱
     *
     * @param price
     * @return 封装好的spannableString合计价钱
     */
    private SpannableString formatPriceText(String price) {
        // Example: a price of "12.50" gives "合计：￥12.50 不含运费", 14 characters. The last 5 are the
        // space and the four-character suffix. Indices 7–8 ("50", the two characters before that
        // suffix) are shrunk to 0.7, and indices 3–8 ("￥12.50") are coloured red. The offsets
        // assume the suffix stays exactly 5 characters.
        StringBuffer buffer = new StringBuffer();
        buffer.append("合计：")
                .append("￥").append(price).append(" 不含运费");
        priceSpan = new SpannableString(buffer.toString()); // 设置相对大小
        priceSpan.setSpan(new RelativeSizeSpan(0.7f),
                priceSpan.length() - 7, priceSpan.length() - 5,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        priceSpan.setSpan(new ForegroundColorSpan(Color.RED), 3,
                priceSpan.length() - 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return priceSpan;
    }

    /**
     * Asynchronous request for the member's server cart; the response goes to
     * ShoppingGoodsCallback with this fragment.
     */
    final void loadCart() {
        Map<String,String> params=new HashMap<>();
        params.put("method","b2c.member.get_cart_info");
        params.put("member_id",memberId);
        params.put("accesstoken",accessToken);
        String sign=CommonUtil.signParams(params);
        params.put("sign",sign);
        GetBuilder builder=OkHttpUtils.get().url("http://www.shop.example/index.php/api");
        builder.params(params).build().execute(new ShoppingGoodsCallback(this));
    }

    /**
     * Sends the item's current quantity as num, keyed by goods and product id. The item is passed
     * to GoodsEditCallback along with this fragment.
     */
    void updateCartItem(ShoppingGoodsBean goods) {
        Map<String,String> params=new HashMap<>();
        params.put("method","b2c.member.update_cart");
        params.put("member_id",memberId);
        params.put("accesstoken",accessToken);
        params.put("goods_id",goods.getGoods_id());
        params.put("product_id",goods.getProduct_id());
        params.put("num",goods.getQuantity());
        String sign=CommonUtil.signParams(params);
        params.put("sign",sign);
        GetBuilder builder=OkHttpUtils.get().url("http://www.shop.example/index.php/api");
        builder.params(params).build().execute(new GoodsEditCallback(this,goods));
    }

    /**
     * 删除商品
     * @param goods
     */
    final void removeCartItem(ShoppingGoodsBean goods) {
        Map<String,String> params=new HashMap<>();
        params.put("method","b2c.member.remove_cart");
        params.put("member_id",memberId);
        params.put("accesstoken",accessToken);
        if(goods==null){
            params.put("remove_all","true");
        }else{
            params.put("goods_id",goods.getGoods_id());
            params.put("product_id",goods.getProduct_id());
        }
        String sign=CommonUtil.signParams(params);
        params.put("sign",sign);
        GetBuilder builder=OkHttpUtils.get().url("http://www.shop.example/index.php/api");
        builder.params(params).build().execute(new GoodsDeleteCallback(this,goods));
    }

    /**
     * Favourites are keyed by goods_id only with type "goods", so different products of the same
     * goods map to one favourite entry.
     */
    final void addToFavorites(ShoppingGoodsBean goods) {
        Map<String,String> params=new HashMap<>();
        params.put("method","cerp.order.doFavorite");
        params.put("goods_id",goods.getGoods_id());
        params.put("member_id",memberId);
        params.put("accesstoken",accessToken);
        params.put("type","goods");
        String sign=CommonUtil.signParams(params);
        params.put("sign",sign);
        GetBuilder builder=OkHttpUtils.get().url("http://www.shop.example/index.php/api");
        builder.params(params).build().execute(new FavoriteAddCallback(this,goods));
    }
}
