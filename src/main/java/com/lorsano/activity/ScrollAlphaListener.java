/*
 * Fades in the detail screen's title bar and status bar tint as the first fragment scrolls, over a
 * distance of half the reported width.
 */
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
    public void onScrollChanged(int scrollX, int scrollY, int oldScrollX, int oldScrollY, int width) {
        if (details.mRl != null && scrollY >= 0) {
            // The title bar fades in over the first half of the given width.
            int fadeDistance = width / 2;
            // Example: width 1080 gives fadeDistance 540. A scrollY of 270 sets alpha 127 and tint
            // 0.5, and because 270 reaches half the fade distance the buttons go transparent. A
            // scrollY of 200 keeps their circle backgrounds.
            if (scrollY <= fadeDistance) {
                details.mRl.getBackground().mutate().setAlpha((int) ((((float) scrollY) / ((float) fadeDistance)) * 255.0f));
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    details.statusBarTint.setStatusBarAlpha(((float) scrollY) / ((float) fadeDistance));
                }
                if (scrollY >= fadeDistance / 2) {
                    details.makeButtonsTransparent();
                    return;
                } else {
                    details.mBackOne.setBackgroundResource(R.drawable.bg_circle);
                    details.mShareOne.setBackgroundResource(R.drawable.bg_circle);
                    return;
                }
            }
            // Past the fade distance both bars stay fully opaque, and the buttons are left as they
            // are.
            details.mRl.getBackground().mutate().setAlpha(255);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                details.statusBarTint.setStatusBarAlpha(1.0f);
            }
        }
    }
}
