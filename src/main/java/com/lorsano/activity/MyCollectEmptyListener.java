/*
 * Called by CollectGoodsAdapter after an item is deleted. Once the adapter reports no items, it
 * shows the empty text and icon again.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.adapter.CollectGoodsAdapter;

class MyCollectEmptyListener implements CollectGoodsAdapter.OnDeleteListener {
  final MyCollectActivity activity;

  MyCollectEmptyListener(MyCollectActivity myCollectActivity) {
    activity = myCollectActivity;
  }

  @Override
  public void onDeleted() {
    if (activity.collectAdapter.getCount() < 1) {
      activity.emptyText.setVisibility(View.VISIBLE);
      activity.emptyIcon.setVisibility(View.VISIBLE);
    }
  }
}
