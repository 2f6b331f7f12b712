/*
 * Switches the detail screen to its second-page look when the drag layout moves on. The
 * back-to-top button appears, the second fragment's progress is hidden, and the title bar, status
 * bar tint and buttons are set fully opaque.
 */
package com.lorsano.activity;

import android.os.Build;
import android.view.View;

import com.lorsano.view.dragLayoutView.DragLayout;

class DragLayoutOpenListener implements DragLayout.OnNextPageListener {
    final GoodsDetailsAct details;

    DragLayoutOpenListener(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onNextPage() {
        details.mBackTop.setVisibility(View.VISIBLE);
        details.fragment2.hideProgress();
        details.mRl.getBackground().mutate().setAlpha(255);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            details.statusBarTint.setStatusBarAlpha(1.0f);
        }
        details.makeButtonsTransparent();
    }
}
