/*
 * Lists the stored scan history. On creation the screen binds its views, loads every saved URI
 * into a string adapter, and registers itself as the item click listener. Tapping an entry opens
 * it with a browsable view intent, and when no app can handle it, the raw text is shown in a long
 * toast instead.
 */
package com.lorsano.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.lorsano.R;
import com.lorsano.adapter.StringListAdapter;
import com.lorsano.application.BasicActivity;
import com.lorsano.cart.ScanHistoryDao;
import com.lorsano.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class TwoCodeListActivity extends BasicActivity implements AdapterView.OnItemClickListener {
	@Bind(R.id.lv_twocode_act)
	ListView mListView;

	private List<String> codeList;
	private StringListAdapter codeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.two_codelist_activity);

		ButterKnife.bind(this);
		setupTitleBar(true, "", null);

		codeList = new ArrayList<>();
		// This replaces the empty list created just above with the store's list, and the adapter
		// is then built on that replacement.
		loadCodes();
		if (null != codeList)
			codeAdapter = new StringListAdapter(codeList);
		mListView.setAdapter(codeAdapter);
		codeAdapter.notifyDataSetChanged();
		mListView.setOnItemClickListener(this);
	}

	public void loadCodes() {
		codeList = ScanHistoryDao.getInstance(this).getAllUris();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent it = new Intent();
		it.setAction(Intent.ACTION_VIEW);
		it.addCategory(Intent.CATEGORY_BROWSABLE);
		it.setData(Uri.parse(codeList.get(position)));
		try {
			startActivity(it);
		} catch (ActivityNotFoundException e) {
			ToastUtil.showToast(this, codeList.get(position), Toast.LENGTH_LONG);
		}
	}
}
