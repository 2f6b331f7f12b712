/*
 * When the hint animation ends, sets the banner adapter's hint to the keep-swiping text and sets
 * the edge listener's canRotateUp flag to true; the flag is set only after the animation finishes,
 * not when it starts.
 */
package com.lorsano.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ContinueHintAnimListener extends AnimatorListenerAdapter {
    final GoodsDetailsFragment1.PageEdgeListener host;

    ContinueHintAnimListener(GoodsDetailsFragment1.PageEdgeListener host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        host.fragment.bannerAdapter.hintText.setText("继续滑动查看图文详情");
        host.canRotateUp = true;
    }
}
