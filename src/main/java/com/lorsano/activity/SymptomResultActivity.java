/*
 * Shows the results of a symptom query and lets the user buy the recommended goods. bindListeners
 * reads the chosen symptoms, categories, age and sex from the launching intent, joins the symptom
 * ids, and loadResults requests results from the shop API. refreshList turns the results and
 * articles fields into a flat row list for a RecyclerView. The list's header, built once by
 * initAll, holds the symptom list, the reason list, the total line and the action buttons. The
 * cart and buy buttons go to the local cart database or to remote API calls, depending on the
 * login state kept in PreferenceStore. loadData needs reasonAdapter, which bindListeners creates,
 * so it must run after bindListeners.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.adapter.SymptomConfirmAdapter;
import com.lorsano.adapter.SymptomGoodsAdapter;
import com.lorsano.adapter.SymptomReasonAdapter;
import com.lorsano.adapter.SymptomResultAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.bean.SymptomArticleBean;
import com.lorsano.bean.SymptomBean;
import com.lorsano.bean.SymptomCatBean;
import com.lorsano.bean.SymptomGoodsInfoBean;
import com.lorsano.bean.SymptomResultBean;
import com.lorsano.bean.SymptomResultMultiItem;
import com.lorsano.cart.ShoppingCartDb;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DensityUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;
import com.lorsano.view.MyListView;
import com.lorsano.view.recycler.decoration.DividerItemDecoration;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 症状查询结果界面
 */
public class SymptomResultActivity extends BaseActivity {

    /**
     * Request code for FindSymptomActivity; a RESULT_OK reply replaces the chosen symptoms and
     * queries again.
     */
    private static final int REQUEST_ADD_SYMPTOM = 1046;
    /**
     * Request code for LoginActivity; a RESULT_OK reply only reloads the stored login fields, so
     * the user has to tap buy again.
     */
    public static final int REQUEST_LOGIN = 1045;
    /**
     * Both lists live in the header view inflated by initAll, so they stay null until
     * updateAdapter first creates resultAdapter.
     */
    private MyListView symptomList, reasonList;
    private RecyclerView resultRecycler;
    /**
     * Never read here; it is only handed back to FindSymptomActivity when symptoms are added.
     */
    private List<SymptomCatBean> categories;
    /**
     * Created on the first showGoodsPopup call and reused after that, together with goodsGrid and
     * descriptionView.
     */
    private PopupWindow popupWindow;
    private GridView goodsGrid;
    SymptomConfirmAdapter symptomAdapter;
    SymptomReasonAdapter reasonAdapter;
    SymptomResultAdapter resultAdapter;
    private SymptomGoodsAdapter popupGoodsAdapter;

    /**
     * The header's count and amount line, written through buildTotalText by updateAdapter and
     * recalculateTotal.
     */
    private TextView totalView;
    private TextView descriptionView;

    //购物车相关数据
    private double totalPrice;
    /**
     * With totalPrice, reset and summed again on every buildItems or recalculateTotal call.
     */
    private int totalCount;
    /**
     * Goods of every chosen result, added in result order, so one item shared by two results
     * appears twice; the cart button and recalculateTotal walk this list.
     */
    List<SymptomGoodsInfoBean> goods = new ArrayList<>();
    List<ShoppingGoodsBean> shoppingGoods = new ArrayList<>();

    //用户信息相关
    private String memberId;
    /**
     * Like memberId, read only when the stored login flag is set, and stays null otherwise until a
     * login result arrives.
     */
    String accessToken;
    boolean isLogin;
    /**
     * Set to 0 on the logged-in buy path before the cart is cleared.
     */
    int buyMode;
    /**
     * Symptom ids joined by "_"; chosen ids 3 and 7 give "3_7".
     */
    String symptomIds;
    /**
     * Intent extras that default to 0; loadResults sends them as "age_sex" and onClick passes them
     * back to FindSymptomActivity.
     */
    private int age, sex;

    //新增症状传入参数
    List<SymptomBean> chosenSymptoms = new ArrayList<>();

    //查询到的相关数据源
    List<SymptomResultBean> results;
    List<SymptomArticleBean> articles;

    //适配器相关
    List<SymptomResultMultiItem> items = new ArrayList<>();


    @Override
    protected void initData() {
        // The layout is set here, so the findViewById calls in initView depend on initData running
        // first.
        setContentView(R.layout.activity_query_result);
        setupTitleBar(true, "查询结果", null);
    }

    @Override
    protected void initView() {
        resultRecycler = (RecyclerView) findViewById(R.id.rv_query_result);
        resultRecycler.setLayoutManager(new LinearLayoutManager(this));
        resultRecycler.addItemDecoration(new DividerItemDecoration(this, 0, 2, R.color.fengexian));
    }


    @Override
    protected void bindListeners() {
        // Credentials are read only when the stored login flag is set.
        isLogin = PreferenceStore.getInstance(appContext).getBoolean("islogin", false);
        if (isLogin) {
            memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
            accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken", "");
        }
        Intent intent = getIntent();
        // The loop and substring below need a non-null list with at least one symptom; an empty
        // list makes substring(0, -1) throw.
        chosenSymptoms = (List<SymptomBean>) intent.getSerializableExtra("chooseList");
        categories = (List<SymptomCatBean>) intent.getSerializableExtra("symptomcatbeanlist");
        symptomIds = "";
        for (int i = 0; i < chosenSymptoms.size(); i++) {
            symptomIds += (chosenSymptoms.get(i).getSymptom_id() + "_");
        }
        // Drops the trailing separator, so "3_7_" becomes "3_7".
        symptomIds = symptomIds.substring(0, symptomIds.length() - 1);

        symptomAdapter = new SymptomConfirmAdapter(appContext, chosenSymptoms);
        reasonAdapter = new SymptomReasonAdapter(appContext);
        age = intent.getIntExtra("age", 0);
        sex = intent.getIntExtra("sex", 0);
        // Starts the first query; resultAdapter and the header don't exist until results are shown
        // through refreshList.
        loadResults();
    }

    @Override
    protected void loadData() {
        reasonAdapter.setListener(new SymptomResultRefreshListener(this));
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other result codes are ignored, and super is reached only for RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_ADD_SYMPTOM://新增症状重新查询
                    chosenSymptoms = (List<SymptomBean>) data.getSerializableExtra("chooseList");
                    symptomAdapter.setItems(chosenSymptoms);
                    // 查询参数按新的症状列表重新拼接
                    if (chosenSymptoms != null && chosenSymptoms.size() > 0) {
                        symptomIds = "";
                        for (int i = 0; i < chosenSymptoms.size(); i++) {
                            symptomIds += (chosenSymptoms.get(i).getSymptom_id() + "_");
                        }
                        symptomIds = symptomIds.substring(0, symptomIds.length() - 1);
                    }
                    loadResults();
                    break;
                // Login state is stored in PreferenceStore by LoginActivity's flow, so it is read
                // back from there.
                case REQUEST_LOGIN://登录后登录信息相关本地变量重新初始化一下
                    memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
                    accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken", "");
                    isLogin = PreferenceStore.getInstance(appContext).getBoolean("islogin", false);

                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Inflates and wires the list header. updateAdapter calls it once, when resultAdapter is first
     * created, and that call is what assigns totalView, symptomList and reasonList.
     */
    public View initAll() {
        View headView = getLayoutInflater().inflate(R.layout.head_symptom_result, null);
        DrawerLayout.LayoutParams lp = new DrawerLayout.LayoutParams(DrawerLayout.LayoutParams.MATCH_PARENT,
                DrawerLayout.LayoutParams.WRAP_CONTENT);
        headView.setLayoutParams(lp);

        TextView customerContactView = (TextView) headView.findViewById(R.id.tv_customer_contact);
        SpannableString spannableString = new SpannableString(getString(R.string.According_symptoms_of_customer_contact));

        // The link covers the characters from length-5 up to, but not including, the last one; for
        // a 20-character string that is indices 15 to 18.
        spannableString.setSpan(new FeedbackHelpSpan(this), spannableString.length() - 5,
                spannableString.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        customerContactView.setText(spannableString);
        // A ClickableSpan only gets taps when LinkMovementMethod is set on the TextView.
        customerContactView.setMovementMethod(LinkMovementMethod.getInstance());
        TextView addSymptomView = (TextView) headView.findViewById(R.id.tv_add_symptom);
        TextView addCartView = (TextView) headView.findViewById(R.id.tv_add_shop_car);
        TextView buyView = (TextView) headView.findViewById(R.id.tv_buy);
        totalView = (TextView) headView.findViewById(R.id.tv_count_money);
        symptomList = (MyListView) headView.findViewById(R.id.mlv_symptom);
        reasonList = (MyListView) headView.findViewById(R.id.mlv_reason);
        // All three buttons go to this activity's onClick.
        addSymptomView.setOnClickListener(this);
        addCartView.setOnClickListener(this);
        buyView.setOnClickListener(this);
        symptomList.setOnItemClickListener(new SymptomResultItemToggleListener(this));
        reasonList.setOnItemClickListener(new SymptomResultItemClickListener(this));
        return headView;
    }

    /**
     * buildItems must run before updateAdapter, which on its first call creates the header and so
     * the two lists. The lists get their adapters on the first call and only a notify on later
     * calls.
     */
    final void refreshList() {
        buildItems();
        updateAdapter();
        if (symptomList.getAdapter() == null) {
            symptomList.setAdapter(symptomAdapter);
        } else {
            symptomAdapter.notifyDataSetChanged();
        }
        if (reasonList.getAdapter() == null) {
            reasonList.setAdapter(reasonAdapter);
        } else {
            reasonAdapter.notifyDataSetChanged();
        }


    }

    /**
     * Produces rows of type 1 (section title), 2 (goods) and 3 (article). Only results with
     * is_choose set add goods, and the header reasons list is given every result.
     */
    final void buildItems() {
        totalPrice = 0;
        totalCount = 0;
        items.clear();
        goods.clear();
        if (results != null) {
            reasonAdapter.setReasons(results);
            for (SymptomResultBean result : results) {
                if (result.is_choose() && result.getGoods_info() != null && result.getGoods_info().size() > 0) {
                    goods.addAll(result.getGoods_info());
                }
            }
        }
        if (goods.size() > 0) {
            SymptomResultMultiItem multiItem = new SymptomResultMultiItem();
            multiItem.setContent("推荐商品");
            multiItem.setItemType(1);
            items.add(multiItem);
            // A HashSet keeps one entry per item equal under SymptomGoodsInfoBean's equals and
            // hashCode, and its iteration order is unspecified, so the rows need not follow result
            // order.
            Set<SymptomGoodsInfoBean> paramsSet = new HashSet<>();
            paramsSet.addAll(goods);

            for (SymptomGoodsInfoBean goodsBean : paramsSet) {
                totalCount += goodsBean.getQuantity();
                // The price is a string parsed with Double.valueOf, so a non-numeric price throws;
                // quantity 2 at "12.5" adds 25.0.
                totalPrice += goodsBean.getQuantity() * Double.valueOf(goodsBean.getPrice());
                SymptomResultMultiItem item = new SymptomResultMultiItem();
                item.setContent(goodsBean);
                item.setItemType(2);
                items.add(item);
            }
        }

        //热门资讯
        if (articles != null && articles.size() > 0) {
            SymptomResultMultiItem multiItem = new SymptomResultMultiItem();
            multiItem.setContent("热门资讯");
            multiItem.setItemType(1);
            items.add(multiItem);
            // Articles are also de-duplicated through a HashSet, so their order is unspecified as
            // well.
            Set<SymptomArticleBean> paramsSet = new HashSet<>();
            paramsSet.addAll(articles);
            for (SymptomArticleBean articleBean : paramsSet) {
                SymptomResultMultiItem item = new SymptomResultMultiItem();
                item.setContent(articleBean);
                item.setItemType(3);
                items.add(item);
            }
        }

    }

    /**
     * The first call builds the adapter, its listeners and the header; later calls only swap in
     * the items. The total text is set afterwards because totalView comes from the header.
     */
    final void updateAdapter() {
        if (resultAdapter == null) {
            resultAdapter = new SymptomResultAdapter(this, items);
            resultAdapter.setAddToCartListener(new SymptomResultAddToCartListener(this));
            resultAdapter.setBuyListener(new SymptomResultBuyListener(this));
            resultAdapter.setOnChildClickListener(new SymptomResultChildClickListener(this));
            resultAdapter.setQuantityListener(new SymptomResultReloadListener(this));
            resultAdapter.addHeaderView(initAll());
            resultRecycler.setAdapter(resultAdapter);
        } else {
            resultAdapter.setItems(items);
        }
        totalView.setText(buildTotalText(totalCount, totalPrice));
    }


    /**
     * Used when nobody is logged in: copies the fields into a ShoppingGoodsBean, saves it in the
     * local cart database and shows a toast. The cart loop calls it once per goods entry, so one
     * toast appears per item.
     */
    void addToCart(SymptomGoodsInfoBean infoBean) {
        ShoppingGoodsBean bean = new ShoppingGoodsBean();
        bean.setName(infoBean.getName());
        bean.setProduct_id(infoBean.getProduct_id());
        bean.setGoods_id(infoBean.getGoods_id());
        bean.setPrice(infoBean.getPrice());
        bean.setQuantity(String.valueOf(infoBean.getQuantity()));
        bean.setTotal_price(infoBean.getPrice());
        bean.setPic(infoBean.getThumb_image());
        ShoppingCartDb cartDb = ShoppingCartDb.getInstance(appContext);
        cartDb.save(bean);
        ToastUtil.showImageToast(appContext, R.mipmap.pay_success, "加入成功,在购物车等亲~", Toast.LENGTH_LONG);
    }


    /**
     * Sums over the goods list without rebuilding the rows, so an item held by two chosen results
     * counts twice here but once in buildItems.
     */
    final void recalculateTotal() {
        totalPrice = 0;
        totalCount = 0;

        for (SymptomGoodsInfoBean bean : goods) {
            totalCount += bean.getQuantity();
            totalPrice += bean.getQuantity() * Double.valueOf(bean.getPrice());
        }
        totalView.setText(buildTotalText(totalCount, totalPrice));
    }

    /**
     * For a count of 12 the text begins "共12件商品"; the first red span covers "12", from index 1 up
     * to "件".
     */
    private SpannableString buildTotalText(int totalCount, double totalPrice) {
        StringBuffer sb = new StringBuffer();
        sb.append("共").append(totalCount).append("件商品").append("\n总额：￥").append(CommonUtil.formatMoney(totalPrice)).append("元");
        SpannableString ss = new SpannableString(sb.toString());
        // Shrinks the two characters just before the final "元".
        ss.setSpan(new RelativeSizeSpan(0.7f), ss.length() - 3, ss.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ss.setSpan(new ForegroundColorSpan(Color.RED), 1, sb.indexOf("件"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The second red span runs from just after "：" to just before the final "元", covering the
        // currency sign and the amount.
        ss.setSpan(new ForegroundColorSpan(Color.RED), sb.indexOf("：") + 1, ss.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.tv_add_symptom://新增症状
                Intent intent = new Intent(appContext, FindSymptomActivity.class);
                intent.putExtra("chooseList", (Serializable) chosenSymptoms);
                intent.putExtra("symptomcatbeanlist", (Serializable) categories);
                intent.putExtra("age", age);
                intent.putExtra("sex", sex);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
                startActivityForResult(intent, REQUEST_ADD_SYMPTOM);
                break;
            case R.id.tv_add_shop_car://加入购物车
                // Logged in, one add_cart request goes out per goods entry, flagged as part of a
                // batch, behind a single loading dialog; logged out, each entry is saved locally.
                if (isLogin) {
                    showLoadingDialog("");
                    for (int i = 0; i < goods.size(); i++) {
                        addToCartRemote(goods.get(i), false);
                    }
                } else {
                    for (int i = 0; i < goods.size(); i++) {
                        addToCart(goods.get(i));
                    }
                }
                break;
            case R.id.tv_buy://立即购买
                // Logged in, buying starts by emptying the remote cart; logged out, it opens the
                // login screen, and the login result does not resume the purchase.
                if (isLogin) {
                    buyMode = 0;
                    showLoadingDialog("");
                    clearCart();
                } else {
                    Intent loginIntent = new Intent(appContext, LoginActivity.class);
                    startActivityForResult(loginIntent, REQUEST_LOGIN);
                }
                break;
        }
    }


    /**
     * 加载要显示的项目主界面
     */
    final void loadResults() {
        // Parameters are signed by CommonUtil.signParams over the map as it stands, so "sign" must
        // be added last; anything added after it is not signed.
        Map<String, String> params = new HashMap<>();
        params.put("method", "api.selfcheck.get_results");
        params.put("symptom_id", symptomIds);
        // Age 30 and sex 1 give "30_1".
        params.put("property_id", age + "_" + sex);
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.get().url("http://www.health-shop.example/index.php/api").params(params).build().execute(new SymptomResultLoadCallback(this));
    }

    /**
     * Adds one item as a fast buy ("isfastbuy" true); it needs memberId and accessToken from a
     * logged-in session.
     */
    void buyNow(SymptomGoodsInfoBean bean) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.addGoodsToCart");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("isfastbuy", "true");
        params.put("type", "goods");
        params.put("goods_id", bean.getGoods_id());
        params.put("product_id", bean.getProduct_id());
        params.put("num", String.valueOf(bean.getQuantity()));
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post().url("https://www.health-shop.example/index.php/api").params(params).build().execute(new SymptomBuyNowCallback(this, bean));
    }

    /**
     * isSingle tells SymptomCartAddCallback whether this is a single add or part of the cart
     * button's batch.
     */
    void addToCartRemote(SymptomGoodsInfoBean goods, boolean isSingle) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "b2c.member.add_cart");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("goods_id", goods.getGoods_id());
        params.put("product_id", goods.getProduct_id());
        params.put("num", String.valueOf(goods.getQuantity()));
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post().url("https://www.health-shop.example/index.php/api").params(params).build().execute(new SymptomCartAddCallback(this, isSingle, goods));
    }

    /**
     * Removes every item from the member's remote cart ("remove_all" true); the buy button calls
     * it before anything is bought.
     */
    final void clearCart() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "b2c.member.remove_cart");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("remove_all", "true");
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.get().url("https://www.health-shop.example/index.php/api").params(params).build().execute(new SymptomClearingListCallback(this));
    }

    /**
     * Shows one reason's description and goods in a drop-down under v. A null goods list is
     * replaced on the bean itself, so the adapter never gets null.
     */
    void showGoodsPopup(View v, SymptomResultBean resultBean) {
        if (resultBean.getGoods_info() == null) {
            resultBean.setGoods_info(new ArrayList<SymptomGoodsInfoBean>());
        }
        if (popupGoodsAdapter == null) {
            popupGoodsAdapter = new SymptomGoodsAdapter(appContext, resultBean.getGoods_info());

        } else {
            popupGoodsAdapter.setItems(resultBean.getGoods_info());
        }
        if (popupWindow == null) {
            View contentView = LayoutInflater.from(appContext).inflate(R.layout.pop_symptom_result, null);
            contentView.setBackgroundResource(R.drawable.symptom_result_windown);

            // The popup is as wide as the screen minus 24dp, and its height follows its content.
            popupWindow = new PopupWindow(contentView, DensityUtils.getScreenWidth(getWindowManager()) - DensityUtils.dp2px(appContext, 24.0f), AbsListView.LayoutParams.WRAP_CONTENT, true);
            descriptionView = (TextView) contentView.findViewById(R.id.tv_description);
            descriptionView.setText(resultBean.getDescription());
            goodsGrid = (GridView) contentView.findViewById(R.id.gv_goods);
            goodsGrid.setAdapter(popupGoodsAdapter);
            popupWindow.setAnimationStyle(android.R.style.Animation_Dialog);
            popupWindow.setFocusable(true);
            popupWindow.setOutsideTouchable(true);
            // A background drawable, here transparent, lets the outside-touchable popup be
            // dismissed by outside taps.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0));
            popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        } else {
            // On later calls only the grid adapter and description are refreshed; the first
            // result's description was set when the popup was built.
            goodsGrid.setAdapter(popupGoodsAdapter);
            descriptionView.setText(resultBean.getDescription());
        }
        // Moves the popup 113dp left and 12dp up from the anchor's bottom-left corner.
        popupWindow.showAsDropDown(v, -DensityUtils.dp2px(appContext, 113.0f), -DensityUtils.dp2px(appContext, 12.0f));


    }


}
