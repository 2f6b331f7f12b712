package com.lorsano.activity;

import android.os.Build;

import com.lorsano.R;
import com.lorsano.fragment.GoodsDetailsFragment1;

class ScrollAlphaListener implements GoodsDetailsFragment1.ScrollListener {
    final GoodsDetailsAct details;

    ScrollAlphaListener(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onScrollChanged(int i, int i2, int i3, int i4, int i5) {
        if (details.mRl != null && i2 >= 0) {
            // The title bar fades in over the first half of the given height.
            int i6 = i5 / 2;
            if (i2 <= i6) {
                details.mRl.getBackground().mutate().setAlpha((int) ((((float) i2) / ((float) i6)) * 255.0f));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    details.statusBarTint.setStatusBarAlpha(((float) i2) / ((float) i6));
                }
                if (i2 >= i6 / 2) {
                    details.makeButtonsTransparent();
                    return;
                } else {
                    details.mBackOne.setBackgroundResource(R.drawable.bg_circle);
                    details.mShareOne.setBackgroundResource(R.drawable.bg_circle);
                    return;
                }
            }
            details.mRl.getBackground().mutate().setAlpha(255);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                details.statusBarTint.setStatusBarAlpha(1.0f);
            }
        }
    }
}
