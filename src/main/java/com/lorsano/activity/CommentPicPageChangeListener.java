/*
 * Keeps the viewer's one-based title and its stored index in step with the selected pager page;
 * for example, page 0 of three shows 1/3. The delete listener relies on that stored index.
 */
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
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		activity.titleView.setText((position + 1) + "/" + activity.picPaths.size());
		activity.position = position;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
