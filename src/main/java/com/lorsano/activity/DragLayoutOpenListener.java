package com.lorsano.activity;

import android.os.Build;

import com.lorsano.view.dragLayoutView.DragLayout;

class DragLayoutOpenListener implements DragLayout.OnNextPageListener {
    final GoodsDetailsAct details;

    DragLayoutOpenListener(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onNextPage() {
        details.mBackTop.setVisibility(0);
        details.fragment2.hideProgress();
        details.mRl.getBackground().mutate().setAlpha(255);
        if (Build.VERSION.SDK_INT >= 19) {
            details.statusBarTint.setStatusBarAlpha(1.0f);
        }
        details.makeButtonsTransparent();
    }
}
