/*
 * Routes a tap on one of an order item's comment picture slots. A slot that holds a picture opens
 * the viewer on that item's list at the tapped index. An empty slot opens the add-photo popup,
 * unless it is past the third slot.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorsano.adapter.CommentAdapter;
import com.lorsano.util.ToastUtil;

import java.util.ArrayList;

/**
 * Description: 评价图片的添加操作
 */

class CommentPicItemClickListener implements CommentAdapter.OnCommentPicClickListener {
	final CommentActivity activity;

	CommentPicItemClickListener(CommentActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPicClick(View view, int position, int picPosition) {
		activity.currentGoods = activity.order.getItem().get(position);
		// Slots below the item's picture count hold pictures. For example, with 2 pictures, slot 1
		// opens the viewer at index 1, slot 2 opens the popup, and slot 3 shows the three-picture
		// limit toast.
		if (picPosition < activity.currentGoods.getComment_pic().size()) {
			Intent intent = new Intent(activity.appContext, CommentPicActivity.class);
			intent.putExtra("i", picPosition);
			intent.putStringArrayListExtra("data", (ArrayList<String>) activity.currentGoods.getComment_pic());
			activity.startActivityForResult(intent, CommentActivity.REQUEST_MULTI_PICK);
		} else if (picPosition > 2) {
			ToastUtil.showToast(activity.appContext, "上传图片不能超过三张", Toast.LENGTH_SHORT);
		} else {
			activity.showPhotoPopup(view);
		}
	}
}
