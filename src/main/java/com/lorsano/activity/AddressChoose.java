/*
 * Lets the user pick a province, city and district from three stacked panels. Only the province
 * panel is visible at first. Each panel's ListView uses an adapter that holds one of the three
 * region lists by reference, so filling a list and notifying its adapter updates that panel.
 * loadRegions requests one level of regions from the shop API and passes the level and parent code
 * on to AreaCallback. Item listeners on each list and one tab listener on the three header texts
 * are all built with this activity, and three static name fields are shared by every instance.
 */
package com.lorsano.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.AreaBean;
import com.lorsano.util.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 地址区域
 */
public class AddressChoose extends BaseActivity {
    /**
     * These are static, so their values outlive the activity and are shared by every instance of
     * it.
     */
    static String provinceName;
    static String cityName;
    static String districtName;

    /**
     * The adapters receive these exact list objects in initView. Assigning a new list to one of
     * these fields would leave its adapter reading the old list.
     */
    List<AreaBean> provinces = new ArrayList<>();
    List<AreaBean> cities = new ArrayList<>();
    List<AreaBean> districts = new ArrayList<>();

    AreaAdapter provinceAdapter = new AreaAdapter();;
    AreaAdapter cityAdapter = new AreaAdapter();
    AreaAdapter districtAdapter = new AreaAdapter();

    TextView titleText;

    LinearLayout provinceLayout;
    LinearLayout cityLayout;
    LinearLayout districtLayout;

    TextView provinceTextView;
    TextView cityTextView;
    TextView districtTextView;

    private ListView provinceListView;
    private ListView cityListView;
    ListView districtListView;

    String flag;

    View.OnClickListener regionTabClickListener = new AddressChooseClickListener(this);

    @Override
    protected void initView() {
        provinceLayout = (LinearLayout) findViewById(R.id.my_set_adresschoose_1);
        cityLayout = (LinearLayout) findViewById(R.id.my_set_adresschoose_2);
        districtLayout = (LinearLayout) findViewById(R.id.my_set_adresschoose_3);
        // Starts on the province step, with the city and district panels hidden.
        provinceLayout.setVisibility(View.VISIBLE);
        cityLayout.setVisibility(View.GONE);
        districtLayout.setVisibility(View.GONE);
        provinceTextView = (TextView) findViewById(R.id.my_set_adresschoose_sheng_2);
        cityTextView = (TextView) findViewById(R.id.my_set_adresschoose_sheng_3);
        districtTextView = (TextView) findViewById(R.id.my_set_adresschoose_shi_3);
        titleText = (TextView) findViewById(R.id.my_set_adresschoose_textview_3);
        provinceListView = (ListView) findViewById(R.id.my_set_adresschoose_listview_1);
        // setAreas must run before setAdapter, because getCount dereferences the list and would
        // throw on null.
        provinceAdapter.setAreas(provinces);
        provinceListView.setAdapter(provinceAdapter);
        cityListView = (ListView) findViewById(R.id.my_set_adresschoose_listview_2);
        cityAdapter.setAreas(cities);
        cityListView.setAdapter(cityAdapter);
        districtListView = (ListView) findViewById(R.id.my_set_adresschoose_listview_3);
        districtAdapter.setAreas(districts);
        districtListView.setAdapter(districtAdapter);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_addresschoose);
        setupTitleBar(true, "选择地址", null);
    }

    @Override
    protected void bindListeners() {
        // The first request passes level "1" and no parent code. With a null parent, only the
        // method name is sent and region_grade and p_region_id are left out, but "1" still reaches
        // the callback.
        loadRegions("1", null);
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    protected void loadData() {
        provinceTextView.setOnClickListener(regionTabClickListener);
        cityTextView.setOnClickListener(regionTabClickListener);
        districtTextView.setOnClickListener(regionTabClickListener);
        provinceListView.setOnItemClickListener(new AddressAreaItemListener(this));
        cityListView.setOnItemClickListener(new AreaItemClickListener(this));
        districtListView.setOnItemClickListener(new AddressItemClickListener(this));
    }

    @Override
    protected void onRetry() {
    }

    /**
     * 加载省、市、县区域列表
     */
    void loadRegions(final String level, String parentCode) {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.getRegionList");
        if (parentCode != null) {
            params.put("region_grade", level);
            params.put("p_region_id", parentCode);
        }
        // The signature is computed over the parameters already in the map, so it must be added
        // last. A parameter put after this line would not be part of the signed set.
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils
                .get()
                .url("http://www.shop-api.example/index.php/api")
                .params(params)
                .build()
                .execute(new AreaCallback(this, level, parentCode));
    }

    /**
     * 区域列表适配器
     */
    class AreaAdapter extends BaseAdapter {
        /**
         * Holds the list passed to setAreas by reference, not a copy.
         */
        private List<AreaBean> areas;

        private AreaAdapter() {
        }

        public void setAreas(List areas) {
            this.areas = areas;
        }

        @Override
        public int getCount() {
            return areas.size();
        }

        @Override
        public Object getItem(int position) {
            return areas.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Item ids are simply the row positions.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            AreaBean areaBean = areas.get(position);
            AddressViewHolder addressViewHolder;
            // A new row is inflated only when no recycled view is offered. The holder stored as
            // its tag saves a findViewById call each time the row is reused.
            if (convertView == null) {
                addressViewHolder = new AddressViewHolder();
                convertView = LayoutInflater.from(appContext).inflate(R.layout.item_addresschoose_listview, null);
                addressViewHolder.nameView = (TextView) convertView.findViewById(R.id.my_set_adresschoose_textview);
                convertView.setTag(addressViewHolder);
            } else {
                addressViewHolder = (AddressViewHolder) convertView.getTag();
            }
            addressViewHolder.nameView.setText(areaBean.getLocal_name());
            return convertView;
        }
    }

    public static class AddressViewHolder {
        TextView nameView;      //区域名称控件
    }
}
