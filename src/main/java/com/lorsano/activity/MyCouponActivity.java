/*
 * Lists the member's coupons under three tabs, unused, used and invalid, all filled from one
 * request. bindListeners reads the member id and token from PreferenceStore and the member level
 * from the launching intent. It then creates the three empty lists, points the adapter at the
 * unused list and sends the request, whose reply goes to MyCouponCallback. Switching tabs only
 * swaps which list the adapter shows and makes no new request. A header row above the list carries
 * the coupon-rule link.
 */
package com.lorsano.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.adapter.CouponAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.CouponBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 我的优惠券
 */
public class MyCouponActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener {

    private RadioGroup tabGroup;
    RadioButton unusedButton;
    RadioButton usedButton;
    RadioButton invalidButton;
    ListView couponList;
    private ImageView emptyImage;
    private TextView emptyText;
    private View headerView;

    /**
     * This class never adds to these lists itself; it creates them empty in bindListeners and only
     * swaps the adapter between them.
     */
    List<CouponBean> unusedCoupons;
    List<CouponBean> usedCoupons;
    List<CouponBean> invalidCoupons;
    CouponAdapter couponAdapter;
    private String memberLevel;
    String accessToken;
    private String memberId;

    @Override
    protected void initView() {
        tabGroup = (RadioGroup) findViewById(R.id.my_coupon_tabs);
        unusedButton = (RadioButton) findViewById(R.id.coupon_unused);
        usedButton = (RadioButton) findViewById(R.id.coupon_used);
        invalidButton = (RadioButton) findViewById(R.id.coupon_invalid);

        couponList = (ListView) findViewById(R.id.lv_my_coupon);
        headerView = LayoutInflater.from(appContext).inflate(R.layout.my_coupon_listview_headview, null);
        // On older Android versions addHeaderView has to come before setAdapter, which is called
        // in bindListeners.
        couponList.addHeaderView(headerView);
        emptyText = (TextView) findViewById(R.id.tv_null);
        emptyImage = (ImageView) findViewById(R.id.iv_null);
        // Checked before loadData attaches the listener, so no tab change fires; bindListeners
        // starts the adapter on the unused list to match.
        unusedButton.setChecked(true);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_my_coupon);
        setupTitleBar(true, "我的优惠券", null);
    }

    @Override
    protected void bindListeners() {
        memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
        accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken","");
        memberLevel=getIntent().getStringExtra("member_lv");
        unusedCoupons = new ArrayList<>();
        usedCoupons = new ArrayList<>();
        invalidCoupons = new ArrayList<>();
        couponAdapter = new CouponAdapter(appContext);
        couponAdapter.setCoupons(unusedCoupons);
        couponList.setAdapter(couponAdapter);

        initAll();
    }

    @Override
    protected void loadData() {
        tabGroup.setOnCheckedChangeListener(this);
        headerView.findViewById(R.id.tv_coupon_use_rule).setOnClickListener(new MyCouponRuleClickListener(this));
    }

    @Override
    protected void onRetry() {

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.coupon_unused:
                couponAdapter.setCoupons(unusedCoupons);
                couponAdapter.notifyDataSetChanged();
                break;
            case R.id.coupon_used:
                couponAdapter.setCoupons(usedCoupons);
                couponAdapter.notifyDataSetChanged();
                break;
            case R.id.coupon_invalid:
                couponAdapter.setCoupons(invalidCoupons);
                couponAdapter.notifyDataSetChanged();
                break;
        }
        // Runs after every check change, including ids outside the switch: zero coupons in the
        // chosen list hides the list, header included, and shows the empty image and text, while
        // one or more does the reverse.
        if (couponAdapter.getCount() > 0) {
            setEmptyVisibility(View.GONE);
            couponList.setVisibility(View.VISIBLE);
        } else {
            setEmptyVisibility(View.VISIBLE);
            couponList.setVisibility(View.GONE);
        }
    }

    final void initAll(){
        Map<String,String> params = new HashMap<>();
        params.put("method", "cerp.order.getMemberCoupon");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("member_lv", memberLevel);
        // A page size of 9999 asks for all the coupons in one page, since this screen does no
        // paging; sign is then put last so signParams sees every other entry.
        params.put("pageSize", "9999");
        params.put("sign",CommonUtil.signParams(params));
        OkHttpUtils.get().url("http://www.shop.example/index.php/api")
                .params(params).build()
                .execute(new MyCouponCallback(this));
    }

    /**
     * Shows or hides the empty-state image and text together; takes View.VISIBLE or View.GONE.
     */
    void setEmptyVisibility(int visibility) {
        emptyText.setVisibility(visibility);
        emptyImage.setVisibility(visibility);
    }
}
