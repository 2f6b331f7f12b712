package com.lorsano.activity;

import com.lorsano.view.dragLayoutView.DragLayout;

class DragLayoutCloseListener implements DragLayout.OnFirstPageListener {
    final GoodsDetailsAct details;

    DragLayoutCloseListener(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onFirstPage() {
        details.mBackTop.setVisibility(8);
    }
}
