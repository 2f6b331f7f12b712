/*
 * When tapped, scrolls the drag layout back to its first page and then starts the detail screen's
 * delayed task.
 */
package com.lorsano.activity;

import android.view.View;

class DragCloseClickListener implements View.OnClickListener {
    final GoodsDetailsAct details;

    DragCloseClickListener(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onClick(View view) {
        details.dragLayout.backToTop();
        details.startDelayedTask();
    }
}
