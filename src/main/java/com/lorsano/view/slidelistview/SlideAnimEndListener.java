/*
 * When a slide animation ends, sets the item's final offset (the open position on the chosen side,
 * or zero when closing), then calls refresh so the view redraws at that resting offset.
 */
package com.lorsano.view.slidelistview;

import android.util.Log;

/**
 * Applies the final offset of the slide item once its slide animation has ended.
 */
class SlideAnimEndListener extends android.animation.AnimatorListenerAdapter {
    final SlideListItem slideView;// 侧滑item
    final boolean opening;// true, to open
    final int direction;

    SlideAnimEndListener(SlideListItem slideView, boolean opening, int direction) {
        super();
        this.slideView = slideView;
        this.opening = opening;
        this.direction = direction;
    }

    @Override
    public void onAnimationEnd(android.animation.Animator animation) {
        // The slide item may be cleared before the animation finishes; if so, nothing is set or
        // refreshed.
        if (slideView.slideItem == null) {
            Log.d(SlideListView.TAG, "NullPointerException(onAnimationEnd,mSlideItem has been reset)");// mSlideItem引用已重置为null
            return;
        }
        if (opening) {
            // A negative direction opens to leftOffset, and zero or positive opens to rightOffset.
            if (direction < 0) {
                slideView.slideItem.offset = slideView.slideItem.leftOffset;
            } else {
                slideView.slideItem.offset = slideView.slideItem.rightOffset;
            }
        } else {
            slideView.slideItem.offset = 0;
        }
        slideView.refresh();
    }
}
