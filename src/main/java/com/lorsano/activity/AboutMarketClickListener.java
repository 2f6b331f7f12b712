/*
 * Opens the app store's details page for a fixed package when the attached view is clicked,
 * starting the view intent from the about screen in a new task.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

class AboutMarketClickListener implements View.OnClickListener {
	final AboutActivity activity;

	AboutMarketClickListener(AboutActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Uri uri = Uri.parse("market://details?id=com.lorsano");
		Intent intent = new Intent(Intent.ACTION_VIEW, uri);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
	}
}
