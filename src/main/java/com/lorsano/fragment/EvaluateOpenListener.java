/*
 * Opens the evaluation screen for the fragment's goods, passing goodsId under the key iid, and
 * starts it without waiting for a result.
 */
package com.lorsano.fragment;

import android.content.Intent;
import android.view.View;

import com.lorsano.activity.EvaActivity;

class EvaluateOpenListener implements View.OnClickListener {
    final GoodsEvaluateFragment fragment;

    EvaluateOpenListener(GoodsEvaluateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), EvaActivity.class);
        intent.putExtra("iid", fragment.goodsId);
        fragment.startActivity(intent);
    }
}
