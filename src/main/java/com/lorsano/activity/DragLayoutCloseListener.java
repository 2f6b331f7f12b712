/*
 * Hides the back-to-top button when the drag layout returns to its first page, undoing what
 * DragLayoutOpenListener shows.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.view.dragLayoutView.DragLayout;

class DragLayoutCloseListener implements DragLayout.OnFirstPageListener {
    final GoodsDetailsAct details;

    DragLayoutCloseListener(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onFirstPage() {
        details.mBackTop.setVisibility(View.GONE);
    }
}
