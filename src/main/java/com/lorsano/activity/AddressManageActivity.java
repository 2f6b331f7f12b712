/*
 * Lists the member's shipping addresses. bindListeners reads the stored member id and access
 * token. Every onResume then calls initAll, which signs and sends a get_address request and hands
 * the reply to AddressListCallback, so the list reloads each time the screen returns to view. A
 * "flag" extra switches the title between choosing and managing addresses. The item,
 * default-selection and add listeners are all built with this activity.
 */
package com.lorsano.activity;

import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.adapter.ShipAddressAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.ShipAddressBean;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 管理收货地址
 */
public class AddressManageActivity extends BaseActivity {
    private String memberId;
    String accessToken;
    ListView addressListView;
    TextView emptyText;
    ImageView emptyImage;
    private TextView addNewAddressText;

    List<ShipAddressBean> addressList;
    ShipAddressAdapter addressAdapter;

    /**
     * Non-null when the caller passed a "flag" extra, which switches the title to the
     * choose-address wording.
     */
    String flag;

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initView() {
        addressListView = (ListView) findViewById(R.id.lv_address);
        emptyText = (TextView) findViewById(R.id.tv_null);
        emptyImage = (ImageView) findViewById(R.id.iv_null);
        addNewAddressText = (TextView) findViewById(R.id.tv_add_new_address);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_address_manage);
    }

    @Override
    protected void bindListeners() {
        // Missing stored values come back as empty strings and are sent that way.
        memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
        accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken", "");
        addressList = new ArrayList<>();
        addressAdapter = new ShipAddressAdapter(this);

        flag = getIntent().getStringExtra("flag");
        if (flag != null) {
            setupTitleBar(true, "选择收货地址", null);
        } else {
            setupTitleBar(true, "管理收货地址", null);
        }
    }

    @Override
    protected void loadData() {
        addressListView.setOnItemClickListener(new AddressManageItemClickListener(this));
        addressAdapter.setListener(new AddressDefaultSelectListener(this));
        addNewAddressText.setOnClickListener(new AddressManageAddListener(this));
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void onResume() {
        // Reloading on each resume picks up changes made while another screen was on top.
        initAll();
        super.onResume();
    }

    /**
     * 加载收货地址列表
     */
    final void initAll() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "b2c.member.get_address");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        // The sign goes in last so it covers the method, member id and token.
        params.put("sign", CommonUtil.signParams(params));

        OkHttpUtils
                .get()
                .url("http://www.shop-api.example/index.php/api")
                .params(params)
                .build()
                .execute(new AddressListCallback(this));
    }
}
