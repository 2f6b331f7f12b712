/*
 * Shows the upper part of a goods details screen: a banner ViewPager with dot indicators, prices,
 * stock, sales count, freight and a favorite button. onCreateView binds the views, reads product
 * data from the fragment arguments and login data from PreferenceStore, fills the texts and the
 * banner, then asks the server for the product's buying status. A tap on the favorite button
 * rereads the stored login flag and opens LoginActivity for a result if needed. Otherwise it flips
 * the collected flag and the icon before posting an add or remove request. Scrolls of the inner
 * scroll view and taps on the choice container are passed to listeners that the host sets with
 * setScrollListener and setActionListener.
 */
package com.lorsano.fragment;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.activity.LoginActivity;
import com.lorsano.adapter.GoodsTopPagerAdapter;
import com.lorsano.application.BaseFragment;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.DensityUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ShopApi;
import com.lorsano.view.dragLayoutView.CustScrollTopView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsDetailsFragment1 extends BaseFragment {
    /**
     * Request code given to startActivityForResult for login; onActivityResult matches it to
     * reload the credentials.
     */
    public static final int REQUEST_LOGIN = 1046;
    private List<String> bannerUrls;
    private List<String> freightNames;
    private int repertory;
    private String skuId;
    private String itemId;
    private String price;
    private String buyNum;
    private String marketPrice;
    private String describe;
    private String title;
    private boolean loggedIn;
    /**
     * Filled in loadArguments and again after a successful login, then sent with memberId in each
     * favorite request.
     */
    String accessToken;
    private String memberId;
    public interface ScrollListener {
        void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY, int width);
    }

    public interface TriggerListener {
        void onTriggered();
    }

    /**
     * Adapts the scroll view's callback to ScrollListener and forwards all five values unchanged.
     * If no listener is set, the event is dropped.
     */
    class ScrollForwarder implements CustScrollTopView.OnScrollChangedListenerDown {
        private GoodsDetailsFragment1 host;

        ScrollForwarder(final GoodsDetailsFragment1 owner) {
            host = owner;
        }

        @Override public final void onScrollChangedListener_down(int l, int t, int oldl, int oldt, int w) {
            if (scrollListener != null) {
                scrollListener.onScrollChanged(l, t, oldl, oldt, w);
            }
        }
    }

    /**
     * Attached to every banner dot, so a dot accepts taps but does nothing with them.
     */
    class NoOpClickListener implements View.OnClickListener {
        private GoodsDetailsFragment1 host;

        NoOpClickListener(final GoodsDetailsFragment1 owner) {
            host = owner;
        }

        @Override public final void onClick(View v) {
            // No action
        }
    }

    /**
     * Notifies actionListener (the details panel); the heart and its container toggle the favorite.
     */
    class ActionClickListener implements View.OnClickListener {
        private GoodsDetailsFragment1 host;

        ActionClickListener(final GoodsDetailsFragment1 owner) {
            host = owner;
        }

        /**
         * Does nothing until an action listener is set. In bindClickListeners only the choice
         * container uses this class.
         */
        @Override public final void onClick(View v) {
            if (actionListener != null) {
                actionListener.onTriggered();
            }
        }
    }

    /**
     * Shared by mCollectOne and mCollectContainer in bindClickListeners, so a tap on either one
     * runs onCollectClick on the owning fragment.
     */
    class RetryClickListener implements View.OnClickListener {
        private GoodsDetailsFragment1 host;

        RetryClickListener(final GoodsDetailsFragment1 owner) {
            host = owner;
        }

        @Override public final void onClick(View v) {
            host.onCollectClick();
        }
    }

    class IdleClickListener implements View.OnClickListener {
        private GoodsDetailsFragment1 host;

        IdleClickListener(final GoodsDetailsFragment1 owner) {
            host = owner;
        }

        @Override public final void onClick(View v) {
            // No action
        }
    }

    /**
     * Copied from the isFavorite argument. Only bindTexts reads it, to choose the starting icon.
     */
    private boolean favorite = false;
    /**
     * Paired with the icon. True shows goods_collect_norm and means the next logged-in tap adds a
     * favorite; false shows goods_collect_selecd and means the next tap removes it. bindTexts sets
     * it to the opposite of favorite, e.g. isFavorite true gives collected false.
     */
    private boolean collected = true;
    /**
     * One indicator per banner URL, created in createDots and recoloured in
     * PageEdgeListener.onPageSelected.
     */
    private ImageView[] dotViews;
    GoodsTopPagerAdapter bannerAdapter;
    // 轮播页面图片标签控件
    @Bind(R.id.goods_point_ll)
    LinearLayout mPoints;
    @Bind(R.id.goods_top_vp)
    ViewPager mViewPager;
    @Bind(R.id.custScrollView)
    CustScrollTopView mscrTop;
    @Bind(R.id.goods_collect)
    Button mCollectOne;
    @Bind(R.id.goods_collect_container)
    LinearLayout mCollectContainer;
    @Bind(R.id.goods_priceNew_iv)
    TextView mPriceNew;
    @Bind(R.id.goods_priceQG_iv)
    TextView mPriceQG;
    @Bind(R.id.goods_priceOld_iv)
    TextView mPriceOld;
    @Bind(R.id.goods_sell)
    TextView mSell;
    @Bind(R.id.goods_choice_container)
    LinearLayout mChoiceContainer;
    @Bind(R.id.goods_isGoods)
    TextView mIsGoods;
    @Bind(R.id.goods_title)
    TextView mTitle;
    @Bind(R.id.goods_describe)
    TextView mDescribe;
    @Bind(R.id.goods_fragment1_carriage)
    TextView mCarriage;
    @Bind(R.id.goods_chose)
    TextView mChosTv;
    @Bind(R.id.goods_service_tv)
    TextView mServiceTv;
    @Bind(R.id.goods_tishi)
    TextView mTishiTv;
    /**
     * Public, and also settable through setActionListener; both routes store the reference that
     * ActionClickListener reads.
     */
    public TriggerListener actionListener;
    ScrollListener scrollListener;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.vertical_fragment1, container, false);
        ButterKnife.bind(this, view);
        // These calls must keep their order. The views are bound first. loadArguments fills the
        // fields that initContent and checkBuyingStatus read. initContent creates dotViews before
        // setupViewPager attaches the page listener that indexes them.
        updateServiceViews();
        loadArguments();
        initContent();
        setupViewPager();
        checkBuyingStatus();
        bindClickListeners();
        // The forwarder reads scrollListener on each event, so a listener set after this line
        // still receives scrolls.
        mscrTop.setOnScrollChangedListener(new ScrollForwarder(GoodsDetailsFragment1.this));
        return view;
    }

    @Override
    public void onActivityResult(int requestCode,int resultCode,Intent data){
        // Results other than RESULT_OK leave the stored login state untouched and skip the
        // superclass call.
        if(resultCode==Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_LOGIN:
                    // Reread so that the next favorite request carries the member id and token
                    // stored during login. No favorite request is sent from here, so the user taps
                    // the heart again.
                    loggedIn = PreferenceStore.getInstance(getActivity()).getBoolean("islogin", false);
                    memberId = PreferenceStore.getInstance(getActivity()).getString("member_id");
                    accessToken = PreferenceStore.getInstance(getActivity()).getString("accesstoken");
                    break;
                default:
                    break;
            }

            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void updateServiceViews() {
        // Hides the choice, service and hint rows when ShopApi reports no network. This runs once
        // per view creation, so a later change in connectivity does not update them.
        if (!ShopApi.isNetworkConnected(getActivity())) {
            mChosTv.setVisibility(View.GONE);
            mServiceTv.setVisibility(View.GONE);
            mTishiTv.setVisibility(View.GONE);
        } else {
            mChosTv.setVisibility(View.VISIBLE);
            mServiceTv.setVisibility(View.VISIBLE);
            mTishiTv.setVisibility(View.VISIBLE);
        }
    }

    private void loadArguments() {
        bannerUrls = new ArrayList<>();
        freightNames = new ArrayList<>();
        memberId = PreferenceStore.getInstance(getActivity()).getString("member_id");
        accessToken = PreferenceStore.getInstance(getActivity()).getString("accesstoken");
        // getArguments must return a Bundle here; a fragment created without arguments fails on
        // the first get call.
        Bundle bundle = getArguments();
        repertory = bundle.getInt("repertory");
        skuId = bundle.getString("sku_id");
        itemId = bundle.getString("iid");
        price = bundle.getString("price");
        favorite = bundle.getBoolean("isFavorite");
        marketPrice = bundle.getString("mktprice");
        buyNum = bundle.getString("buyNum");
        describe = bundle.getString("describe");
        title = bundle.getString("title");
        // These replace the empty lists made above and are null when the key is absent. setupDots
        // and bindTexts check for null before using them.
        freightNames = bundle.getStringArrayList("yunfeiName");
        bannerUrls = bundle.getStringArrayList("mBannerImgUrls");
    }

    private void setupViewPager() {
        bannerAdapter = new GoodsTopPagerAdapter();
        // The adapter is attached before its image list is set, and notifyDataSetChanged then
        // makes the pager pick up the new count.
        mViewPager.setAdapter(bannerAdapter);
        bannerAdapter.setImages(bannerUrls);
        bannerAdapter.notifyDataSetChanged();
        // Must come after setImages, because addPageListener computes the edge page from
        // bannerAdapter.getCount().
        addPageListener();
    }

    private void createDots() {
        // Sized from bannerUrls, so dots match URLs one to one; an empty list yields no dots.
        dotViews = new ImageView[bannerUrls.size()];
        for (int i = 0; i < dotViews.length; i++) {
            ImageView image = new ImageView(getActivity());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each dot gets a 5 dp left margin, converted to pixels by DensityUtils, which spaces
            // the dots evenly in the mPoints row.
            params.setMargins(DensityUtils.dp2px(getActivity(), 5), 0, 0, 0);
            image.setLayoutParams(params);
            dotViews[i] = image;
            dotViews[i].setOnClickListener(new NoOpClickListener(GoodsDetailsFragment1.this));
            // The first dot starts selected to match the pager's initial page 0.
            if (i == 0) {
                dotViews[i].setBackgroundResource(R.mipmap.point_select);
            } else {
                dotViews[i].setBackgroundResource(R.mipmap.point_nomar);
            }
            mPoints.addView(image);
        }
    }

    private void bindClickListeners() {
        mCollectOne.setOnClickListener(new RetryClickListener(GoodsDetailsFragment1.this));
        mCollectContainer.setOnClickListener(new RetryClickListener(GoodsDetailsFragment1.this));
        mChoiceContainer.setOnClickListener(new ActionClickListener(GoodsDetailsFragment1.this));
    }
    /**
     * Rereads islogin on every tap. When the user is not logged in, it opens LoginActivity and
     * returns without toggling. Otherwise the icon and collected flip at once, and a request is
     * sent only when both skuId and itemId are non-null. Example: with collected true, a tap sets
     * it false, shows the selected icon and calls addFavorite.
     */
    final void onCollectClick() {
        loggedIn = PreferenceStore.getInstance(getActivity()).getBoolean("islogin", false);
        if (!loggedIn) {
            startActivityForResult(new Intent(getActivity(), LoginActivity.class), REQUEST_LOGIN);
        } else if (!collected) {
            collected = true;
            mCollectOne.setBackgroundResource(R.mipmap.goods_collect_norm);
            if(skuId!=null&&itemId!=null) {
                removeFavorite();
            }
        } else {
            collected = false;
            mCollectOne.setBackgroundResource(R.mipmap.goods_collect_selecd);
            if(skuId!=null&&itemId!=null) {
                addFavorite();
            }
        }
    }

    private void initContent() {
        setupDots();
        bindTexts();
    }

    private void bindTexts() {
        mDescribe.setText(describe);
        // Positive stock is shown as the count; zero or negative shows the out-of-stock text.
        if(repertory > 0) {
            mIsGoods.setText(String.valueOf(repertory));
        } else {
            mIsGoods.setText("缺货");
        }
        mTitle.setText(title);
        mChosTv.setText(title);
        // CommonUtil.formatPriceSpan builds the displayed text for both the new price and the
        // market price.
        mPriceNew.setText(CommonUtil.formatPriceSpan(price));
        mPriceOld.setText(CommonUtil.formatPriceSpan(marketPrice));
        mPriceOld.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // setPaintFlags replaces the flags set one line above with anti-aliasing plus
        // strike-through, so the market price ends up crossed out and smoothed.
        mPriceOld.setPaintFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
        // Only the first freight name is shown. With a null or empty list, mCarriage keeps its
        // layout text.
        if(freightNames != null && freightNames.size() >= 1) {
            mCarriage.setText(freightNames.get(0));
        }
        // A missing buyNum is shown as "0" through the goods_sell format string.
        if(buyNum == null) {
            mSell.setText(String.format(getResources().getString(R.string.goods_sell), "0"));
        } else {
            mSell.setText(String.format(getResources().getString(R.string.goods_sell), buyNum));
        }
        // Sets the starting state. A product not marked as favorite gets collected true and the
        // normal icon; a favorite gets collected false and the selected icon, matching the
        // branches of onCollectClick.
        if (!this.favorite) {
            collected = true;
            mCollectOne.setBackgroundResource(R.mipmap.goods_collect_norm);
        } else {
            collected = false;
            mCollectOne.setBackgroundResource(R.mipmap.goods_collect_selecd);
        }
    }

    private void setupDots() {
        // Without banner URLs no dots are made and dotViews stays null.
        if (bannerUrls != null) {
            createDots();
        }
    }
    /**
     * Moves the pager to the adapter's last item. PageEdgeListener runs it when a swipe from the
     * next-to-last page settles or reaches the last page.
     */
    class ScrollToLastPageTask implements Runnable{
        private GoodsDetailsFragment1 host;

        ScrollToLastPageTask(final GoodsDetailsFragment1 owner) {
            host = owner;
        }

        @Override public final void run(){
            mViewPager.setCurrentItem(bannerAdapter.getCount() - 1);
        }
    }

    private void addPageListener() {
        // The edge page is the next-to-last item: with getCount() of 6 it is 4, and the task then
        // targets 5.
        mViewPager.addOnPageChangeListener(new PageEdgeListener(bannerAdapter.getCount() - 2, new ScrollToLastPageTask(GoodsDetailsFragment1.this)));
    }
    /**
     * Watches swipes between the next-to-last page and the last page. Past 30 percent of such a
     * swipe it turns bannerAdapter.hintImage from 0 to 180 degrees; below that it turns it from
     * 180 to 360; each turn lasts 800 ms. It also runs edgeAction when a settle starts from the
     * edge page or the last page is selected.
     */
    class PageEdgeListener implements ViewPager.OnPageChangeListener {
        final GoodsDetailsFragment1 fragment = GoodsDetailsFragment1.this;
        public int currentPage;
        /**
         * Within this class canRotateUp starts true and rotateDownArmed starts false, and both are
         * only ever cleared here. The animator listeners are given this instance, so they can
         * reach both flags.
         */
        boolean canRotateUp = true;
        boolean rotateDownArmed = false;
        public int edgePage;
        public Runnable edgeAction;
        /**
         * Set in onPageScrollStateChanged when the pager starts settling while on the edge page,
         * and cleared once edgeAction has run.
         */
        public boolean pendingAdvance;

        public PageEdgeListener(int triggerIndex, Runnable callback){
            edgePage = triggerIndex;
            edgeAction = callback;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){
            // position is the page on the left of the swipe, so this covers only drags between the
            // edge page and the last page. An offset of 0.5 takes the first branch, 0.2 the
            // second, and 0 neither.
            if (position == edgePage) {
                if (positionOffset > .3) {
                    if(pendingAdvance){
                        // Runs at most once per settle, because pendingAdvance is cleared right
                        // after.
                        edgeAction.run();
                        pendingAdvance = false;
                    }
                    if (canRotateUp) {
                        canRotateUp = false;
                        final ObjectAnimator animator = ObjectAnimator.ofFloat(bannerAdapter.hintImage, "rotation", 0, 180);
                        animator.addListener(new ReleaseHintAnimListener(this));
                        animator.setDuration(800).start();
                    }
                } else if (positionOffset <= .3 && positionOffset > 0) {
                    if(rotateDownArmed) {
                        rotateDownArmed = false;
                        final ObjectAnimator animator = ObjectAnimator.ofFloat(bannerAdapter.hintImage, "rotation", 180, 360);
                        animator.addListener(new ContinueHintAnimListener(this));
                        animator.setDuration(800).start();
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            currentPage = position;
            // Selecting the last page also runs edgeAction, then clears pendingAdvance so that
            // onPageScrolled does not run it again.
            if (position == edgePage + 1) {
                edgeAction.run();
                pendingAdvance = false;
            }
            // Highlights the dot whose index equals the page. A page beyond the last URL index
            // leaves every dot unselected.
            for (int i = 0; i < dotViews.length; i++) {
                if (i == position) {
                    dotViews[i].setBackgroundResource(R.mipmap.point_select);
                } else {
                    dotViews[i].setBackgroundResource(R.mipmap.point_nomar);
                }
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            // True only while SCROLL_STATE_SETTLING is reported and the last selected page is the
            // edge page; any other state change clears it.
            pendingAdvance = state == ViewPager.SCROLL_STATE_SETTLING && currentPage == edgePage;
        }
    }
    /**
     * 添加收藏
     */
    final void addFavorite() {
        // Builds the signed form body. signParams sees only the entries put before it, so any new
        // parameter must be added above the sign line. AddFavoriteCallback receives this fragment
        // to handle the reply.
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.doFavorite");
        params.put("goods_id", itemId);
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("type", "goods");
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post()
                .url("https://api.example/index.php/api")
                .params(params)
                .build()
                .execute(new AddFavoriteCallback(GoodsDetailsFragment1.this));
    }

    /**
     * 删除收藏
     */
    final void removeFavorite(){
        // Same keys as addFavorite except the method name, so the signature covers the same
        // fields. GoodsFavoriteCallback receives the reply.
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.doDelFavorite");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("goods_id", itemId);
        params.put("type", "goods");
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils.post()
                .url("https://api.example/index.php/api")
                .params(params)
                .build()
                .execute(new GoodsFavoriteCallback(GoodsDetailsFragment1.this));
    }
    /**
     * 查询商品抢购状态
     */
    public void checkBuyingStatus() {
        // Sends only product_id, taken from the sku_id argument, plus the signature. onCreateView
        // calls it after loadArguments has set skuId, and GoodsBuyingCallback receives this
        // fragment.
        Map<String, String> params = new HashMap<>();
        params.put("method", "api.goods.buying_check");
        params.put("product_id", skuId);
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils
                .post()
                .url("https://api.example/index.php/api")
                .params(params)
                .build()
                .execute(new GoodsBuyingCallback(GoodsDetailsFragment1.this));
    }

    public void setActionListener(TriggerListener actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * ScrollForwarder reads this field on each event, so it can be set or replaced at any time.
     */
    public void setScrollListener(ScrollListener scrollListener) {
        this.scrollListener = scrollListener;
    }

    Thread refreshThread;
    @Override
    public void onDestroy() {
        // Interrupts and drops refreshThread only when it exists and is still running.
        if(refreshThread != null&&refreshThread.isAlive()){
            refreshThread.interrupt();
            refreshThread = null;
        }
        super.onDestroy();
        // Unbinding after super.onDestroy nulls every bound view through the ViewBinder's unbind.
        ButterKnife.unbind(this);
    }

}
