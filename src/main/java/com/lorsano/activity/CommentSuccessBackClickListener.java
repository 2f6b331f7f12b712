/*
 * On the comment success screen, opens the user's comment list and finishes this screen, so
 * pressing back does not return to it.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

/**
 * 评价完点击返回
 */

class CommentSuccessBackClickListener implements View.OnClickListener{
	final CommentSuccessActivity activity;

	CommentSuccessBackClickListener(CommentSuccessActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity.appContext, MyCommentActivity.class));
		activity.finish();
	}
}
