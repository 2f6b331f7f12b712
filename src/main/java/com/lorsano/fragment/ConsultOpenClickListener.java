/*
 * Opens ConsultActivity when clicked, passing the consult fragment's goodsId under "iid", the same
 * key ShoppingItemClickListener uses for goods ids.
 */
package com.lorsano.fragment;

import android.content.Intent;
import android.view.View;

import com.lorsano.activity.ConsultActivity;

class ConsultOpenClickListener implements View.OnClickListener {

    final GoodsConsultFragment fragment;

    ConsultOpenClickListener(GoodsConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(fragment.getActivity(), ConsultActivity.class);
        intent.putExtra("iid", fragment.goodsId);
        fragment.startActivity(intent);
    }
}
