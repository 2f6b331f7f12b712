/*
 * Closes the comment screen's photo popup, then starts the activity's permission request tagged
 * with its album request code.
 */
package com.lorsano.activity;

import android.view.View;

/**
 * Description: 照片选择
 */

class CommentPhotoPickClickListener implements View.OnClickListener{
	final CommentActivity activity;

	CommentPhotoPickClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.photoPopup.dismiss();
		activity.requestPermissions(new String[]{} , activity, CommentActivity.PERMISSION_ALBUM);
	}
}
