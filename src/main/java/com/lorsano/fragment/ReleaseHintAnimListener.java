/*
 * When the hint animation ends, switches the banner adapter's hint to the release text and sets
 * the edge listener's rotateDownArmed flag to true; the flag is set only after the animation
 * finishes, not when it starts.
 */
package com.lorsano.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ReleaseHintAnimListener extends AnimatorListenerAdapter {
    final GoodsDetailsFragment1.PageEdgeListener host;

    ReleaseHintAnimListener(GoodsDetailsFragment1.PageEdgeListener host) {
        this.host = host;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        host.fragment.bannerAdapter.hintText.setText("释放滑动查看图文详情");
        host.rotateDownArmed = true;
    }
}
