/*
 * Closes the comment screen's photo popup without picking anything when the cancel view is
 * clicked.
 */
package com.lorsano.activity;

import android.view.View;

/**
 * 取消选择图片
 */

class DismissDialogClickListener implements View.OnClickListener {
	final CommentActivity activity;

	DismissDialogClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
	}
}
