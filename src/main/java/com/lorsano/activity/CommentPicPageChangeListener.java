package com.lorsano.activity;

import android.support.v4.view.ViewPager;

/**
 * 改变图片的时候
 */

class CommentPicPageChangeListener implements ViewPager.OnPageChangeListener {
	final CommentPicActivity activity;

	CommentPicPageChangeListener(CommentPicActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		activity.titleView.setText((arg0 + 1) + "/" + activity.picPaths.size());
		activity.position = arg0;
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}
}
