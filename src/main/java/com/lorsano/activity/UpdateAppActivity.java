/*
 * Shows the update layout. Of the base activity's hooks, only initData does anything, setting the
 * content view, while the retry, view setup, listener and loading hooks are empty.
 */
package com.lorsano.activity;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;

public class UpdateAppActivity extends BaseActivity {

	@Override
	protected void onRetry() {

	}

	@Override
	protected void initView() {

	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void initData() {

		setContentView(R.layout.activity_update_app);
	}

	@Override
	protected void loadData() {

	}

}
