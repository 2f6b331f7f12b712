/*
 * Opens ScoreGiftDetails for a tapped grid item, passing the item's product id and score cost from
 * the bean captured when the list was loaded.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.bean.RedemptionBean;

 class ScoreGiftItemClickListener implements AdapterView.OnItemClickListener {

    final ScoreGiftListCallback owner;
    final RedemptionBean bean;

    ScoreGiftItemClickListener(ScoreGiftListCallback owner, RedemptionBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(owner.activity, ScoreGiftDetails.class);

        // position indexes bean.getData(), so it matches the grid only while the adapter shows the
        // same items in the same order.
        String product_id_10 = bean.getData().get(position).getProduct_id();
        String consume_score_10 = bean.getData().get(position).getConsume_score();

        // The first item gets a "tag" extra instead of the user's points.
        if (position == 0) {
            intent.putExtra("sku_id", product_id_10);
            intent.putExtra("tag","666");
            intent.putExtra("jf", consume_score_10);

        }
        else {
            intent.putExtra("sku_id", product_id_10);
            intent.putExtra("jf", consume_score_10);
            intent.putExtra("point", owner.activity.points);

        }
        owner.activity.startActivity(intent);
    }
}
