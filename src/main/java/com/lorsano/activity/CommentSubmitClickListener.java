/*
 * Copies the three rating bar values onto the activity before the loop, then sends a separate
 * submission, each with its own reply, for every goods item the adapter holds.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.bean.OrderGoodsBaen;

/**
 * 提交评价
 * Description: 提交评价计算出描述 物流 以及客服的评价
 *
 * 然后获取商品list 并提交
 */

class CommentSubmitClickListener implements View.OnClickListener {
	final CommentActivity activity;

	CommentSubmitClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.describeScore = activity.describeBar.getRating();
		activity.logisticsScore = activity.logisticsBar.getRating();
		activity.serviceScore = activity.serviceBar.getRating();

		for (OrderGoodsBaen baen : activity.commentAdapter.getGoods()) {
			activity.submitComment(baen);
		}
	}
}
