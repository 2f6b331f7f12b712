/*
 * Opens ScoreGiftDetails for the tapped redemption record, passing its product id as sku_id, its
 * credit as jf, and the activity's point value as point.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

/**
 * 每个积分兑换记录点击时跳转到详情页
 *
 */

class GiftLogItemClickListener implements AdapterView.OnItemClickListener {
    final GiftLogCallback callback;

    GiftLogItemClickListener(GiftLogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The list position indexes logList directly, so rows must line up one to one with logList
        // entries.
        String skuId = callback.activity.logList.get(position).getProduct_id();
        String jf = callback.activity.logList.get(position).getCredit();
        Intent intent = new Intent(callback.activity, ScoreGiftDetails.class);
        intent.putExtra("sku_id", skuId);
        intent.putExtra("point", callback.activity.point);
        intent.putExtra("jf", jf);
        callback.activity.startActivity(intent);
    }
}
