/*
 * Deletes the picture the viewer is showing, refreshes the pager, and corrects the stored index
 * and the "n/total" title. Removing the last picture returns the empty list with RESULT_OK and
 * closes the viewer.
 */
package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

/**
 * 删除图片
 */

class CommentPicDeleteClickListener implements View.OnClickListener {
	final CommentPicActivity activity;

	CommentPicDeleteClickListener(CommentPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.picPaths.remove(activity.position);
		activity.picAdapter.notifyDataSetChanged();
		if (activity.picPaths.size() > 0) {
			// Deleting the final item leaves the index past the end, so it is clamped. For
			// example, deleting index 2 of 3 leaves 2 items and shows 2/2.
			if (activity.position >= activity.picPaths.size() - 1) {
				activity.position = activity.picPaths.size() - 1;
				activity.titleView.setText((activity.position + 1) + "/" + activity.picPaths.size());
			} else {
				activity.titleView.setText((activity.position + 1) + "/" + activity.picPaths.size());
			}
		} else {
			Intent intent = new Intent();
			intent.putStringArrayListExtra("data", (ArrayList<String>) activity.picPaths);
			activity.setResult(Activity.RESULT_OK, intent);
			activity.finish();
		}
	}
}
