/*
 * Shows the signed-in member's saved goods in a slide list. bindListeners reads the member id and
 * access token and connects an empty list to the adapter. Each onResume shows a loading dialog
 * and, if the islogin flag is set, requests the favorites, with MyCollectCallback handling the
 * reply.
 */
package com.lorsano.activity;

import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.adapter.CollectGoodsAdapter;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.CollectGoodsBaen;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.lorsano.view.slidelistview.SlideListView;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyCollectActivity extends BaseActivity {

	private SlideListView collectList;
	TextView emptyText;
	ImageView emptyIcon;

	CollectGoodsAdapter collectAdapter;

	List<CollectGoodsBaen> collectGoods;

	private String memberId;
	String accessToken;

	@Override
	protected void initView() {
		emptyText = (TextView) findViewById(R.id.tv_null);
		emptyIcon = (ImageView) findViewById(R.id.iv_null);
		collectList = (SlideListView) findViewById(R.id.lv_my_collect);
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_my_collect);
		setupTitleBar(true, "我的收藏", null);
	}

	@Override
	protected void bindListeners() {
		memberId = PreferenceStore.getInstance(appContext).getString(
				"member_id", "");
		accessToken = PreferenceStore.getInstance(appContext).getString(
				"accesstoken", "");

		// The list starts empty, and the favorites arrive later through the request sent in
		// initAll.
		collectGoods = new ArrayList<CollectGoodsBaen>();
		collectAdapter = new CollectGoodsAdapter(this);
		collectAdapter.setGoods(collectGoods);
		collectList.setAdapter(collectAdapter);
	}

	@Override
	protected void onResume() {
		showLoadingDialog("");
		if (PreferenceStore.getInstance(appContext).getBoolean("islogin",
				false)) {
			initAll();
		}
		super.onResume();
	}

	@Override
	protected void loadData() {
		collectList.setOnItemClickListener(new MyCollectItemClickListener(this));
		// Deletion from a row is reported to MyCollectEmptyListener, which receives this activity.
		collectAdapter.setDeleteListener(new MyCollectEmptyListener(this));
	}

	@Override
	protected void onRetry() {
	}

	final void initAll() {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "b2c.member.get_fav");
		params.put("member_id", memberId);
		params.put("accesstoken", accessToken);
		// A page size of 9999 asks for all the favorites in a single page instead of paging
		// through them.
		params.put("page_size", "9999");
		params.put("sign", CommonUtil.signParams(params));

		OkHttpUtils.get().url("http://www.mall.example/index.php/api").params(params).build()
				.execute(new MyCollectCallback(this));
	}
}
