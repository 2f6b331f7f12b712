/*
 * Returns the picture viewer's current path list to the caller as the "data" string-array extra
 * with RESULT_OK, then closes the viewer so that deletions made there are kept.
 */
package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * 确认新的图片
 */

class CommentPicConfirmClickListener implements View.OnClickListener {
	final CommentPicActivity activity;

	CommentPicConfirmClickListener(CommentPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Intent intent = new Intent();
		intent.putStringArrayListExtra("data", (ArrayList<String>) activity.picPaths);
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}
}
