/*
 * Handles taps in the refund picture grid. A tap on an existing picture opens CommentPicActivity
 * at that index, and a tap past the pictures opens the add-photo popup unless the position is
 * beyond the limit.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.lorsano.util.ToastUtil;

import java.util.ArrayList;

class RefundsPicItemClickListener implements AdapterView.OnItemClickListener {

    final RefundsActivity activity;

    RefundsPicItemClickListener(RefundsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position < activity.picPaths.size()) {
            Intent intent = new Intent(activity.appContext, CommentPicActivity.class);
            intent.putExtra("i", position);
            intent.putStringArrayListExtra("data", (ArrayList<String>) activity.picPaths);
            activity.startActivityForResult(intent, RefundsActivity.REQUEST_LIST);
        } else {
            // Only positions 0 to 2 can add a picture, so the grid holds at most three; for
            // example, position 3 with three pictures shows the limit toast.
            if(position > 2){
                ToastUtil.showToast(activity.appContext, "上传图片不能超过三张", Toast.LENGTH_SHORT);
            }else {
                activity.showPhotoPopup(view);
            }
        }
    }

}
