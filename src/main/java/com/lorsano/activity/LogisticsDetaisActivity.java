/*
 * Shows shipping details for an order. The goods list and the order id come in through the intent,
 * and the screen shows the total quantity and the first item's picture before requesting logistics
 * data for that order. The reply goes to LogisticsDetailsCallback, and updateLogisticsInfo is the
 * method that writes the carrier name, tracking id, phone and delivery status into the views.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.adapter.LogisticsAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.application.GlobalApplication;
import com.lorsano.bean.LogisticsStatusBean;
import com.lorsano.bean.OrderGoodsBaen;
import com.lorsano.util.CommonUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LogisticsDetaisActivity extends BaseActivity {

	private ImageView productIcon;
	private TextView countView;
	private TextView statusView;
	private TextView nameView;
	private TextView idView;
	TextView phoneView;
	ListView logisticsList;

	private String orderId;

	private List<OrderGoodsBaen> orderGoods;

	List<LogisticsStatusBean> logisticsStatuses;
	LogisticsAdapter logisticsAdapter;

	@Override
	protected void initData() {
		setContentView(R.layout.activity_logistics_details);
		setupTitleBar(true, "查看物流", null);
	}

	@Override
	protected void initView() {
		productIcon = (ImageView) findViewById(R.id.iv_product_icon);
		countView = (TextView) findViewById(R.id.tv_count);
		statusView = (TextView) findViewById(R.id.tv_logistics_status);
		nameView = (TextView) findViewById(R.id.tv_logistics_name);
		idView = (TextView) findViewById(R.id.tv_logistics_id);
		phoneView = (TextView) findViewById(R.id.tv_logistics_phone);

		logisticsList = (ListView) findViewById(R.id.lv_logistics);

	}

	@Override
	protected void bindListeners() {
		Intent intent = getIntent();
		// The extras must hold a non-empty goods list, because the loop below and the picture
		// lookup use it directly.
		orderGoods = (List<OrderGoodsBaen>) intent.getSerializableExtra("bean");
		
		orderId = intent.getStringExtra("order_id");
		
		int count = 0;
		for (OrderGoodsBaen data : orderGoods) {
			// Quantities arrive as strings and are summed, so items with "2" and "3" show as 5
			// goods.
			count += Integer.valueOf(data.getQuantity());	
		}
		countView.setText(count + "件商品");
		
		GlobalApplication.getInstance().getImageLoader()
				.displayImage(orderGoods.get(0).getGoods_pic().getS_url(), productIcon,
						GlobalApplication.getInstance().getDisplayOptions());
		// Sent only after orderId has been read from the intent above, because it is one of the
		// signed parameters.
		initAll();
	}

	@Override
	protected void loadData() {
		phoneView.setOnClickListener(new PhoneClickListener(this));
		
	}

	@Override
	protected void onRetry() {

	}

	private void initAll() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "api.orders.logi");
		params.put("order_id", orderId);
		params.put("sign", CommonUtil.signParams(params));
		
		OkHttpUtils
        .get()
        .url("http://www.mall.example/index.php/api")
        .params(params)
        .build()
        .execute(new LogisticsDetailsCallback(this));
	}
	
	void updateLogisticsInfo(final String name, final String id, 
			final String phone, final String status){
		// Status "1" shows as signed for; every other value shows as in transit.
		if(status.equals("1")){
			statusView.setText("已签收");
		}else{
			statusView.setText("运送途中");
		}
		
		nameView.setText(name);
		idView.setText(id);
		phoneView.setText(phone);
	}
	
	
}
