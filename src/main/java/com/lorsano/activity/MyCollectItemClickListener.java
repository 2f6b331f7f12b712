/*
 * Opens GoodsDetailsAct for a tapped collected item, passing its goods id as iid and its product
 * id as sku_id.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.bean.CollectGoodsBaen;

class MyCollectItemClickListener implements AdapterView.OnItemClickListener {
  final MyCollectActivity activity;

  MyCollectItemClickListener(MyCollectActivity myCollectActivity) {
    activity = myCollectActivity;
  }

  @Override
  public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    // The position indexes collectGoods directly. This matches the rows shown because
    // MyCollectCallback gives the adapter that same list.
    CollectGoodsBaen collectGoodsBean = (CollectGoodsBaen) activity.collectGoods
        .get(position);
    Intent intent2 = new Intent(activity.appContext, GoodsDetailsAct.class);
    intent2.putExtra("iid", collectGoodsBean.getGoods_id());
    intent2.putExtra("sku_id", collectGoodsBean.getProduct_id());
    activity.startActivity(intent2);
  }
}
