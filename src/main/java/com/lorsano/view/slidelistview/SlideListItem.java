package com.lorsano.view.slidelistview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

/**
 * One SlideListView row: the front view lies over the back views and slides sideways to uncover
 * them. refresh() moves the front view to slideItem.offset.
 */
class SlideListItem extends FrameLayout {

    /**
     * offset: the front view's shift now; leftOffset: its shift when opened by a left swipe (minus
     * the right back view's width); rightOffset: when opened by a right swipe (the left back's width).
     */
    static class SlideItem {
        int offset;
        int leftOffset;
        int rightOffset;
    }

    final SlideItem slideItem = new SlideItem();
    private final View frontView;
    private final View leftBack;
    private final View rightBack;
    private Animator animator;

    SlideListItem(Context context, int frontLayout, int leftBackLayout, int rightBackLayout) {
        super(context);
        LayoutInflater inflater = LayoutInflater.from(context);
        leftBack = addBack(inflater, leftBackLayout, Gravity.LEFT);
        rightBack = addBack(inflater, rightBackLayout, Gravity.RIGHT);
        frontView = inflater.inflate(frontLayout, this, false);
        addView(frontView);
        refresh();
    }

    private View addBack(LayoutInflater inflater, int layout, int gravity) {
        if (layout == 0) {
            return null;
        }
        View back = inflater.inflate(layout, this, false);
        LayoutParams params = (LayoutParams) back.getLayoutParams();
        params.height = LayoutParams.MATCH_PARENT;
        params.gravity = gravity;
        addView(back);
        return back;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        slideItem.leftOffset = rightBack == null ? 0 : -rightBack.getWidth();
        slideItem.rightOffset = leftBack == null ? 0 : leftBack.getWidth();
    }

    void refresh() {
        frontView.setTranslationX(slideItem.offset);
        if (leftBack != null) {
            leftBack.setVisibility(slideItem.offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (rightBack != null) {
            rightBack.setVisibility(slideItem.offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    /** Follows the finger, within the back views' widths. */
    void slideTo(int offset) {
        if (animator != null) {
            animator.cancel();
        }
        slideItem.offset = Math.max(slideItem.leftOffset, Math.min(slideItem.rightOffset, offset));
        refresh();
    }

    /** On release: opens past half a back view's width, else closes. Returns true if it opens. */
    boolean settle() {
        if (slideItem.offset < 0 && slideItem.offset < slideItem.leftOffset / 2) {
            animateTo(true, -1);
            return true;
        }
        if (slideItem.offset > 0 && slideItem.offset > slideItem.rightOffset / 2) {
            animateTo(true, 1);
            return true;
        }
        animateTo(false, 0);
        return false;
    }

    void close() {
        animateTo(false, 0);
    }

    /** Closes at once, e.g. when the list recycles the row for other data. */
    void reset() {
        if (animator != null) {
            animator.cancel();
        }
        slideItem.offset = 0;
        refresh();
    }

    private void animateTo(boolean opening, int direction) {
        if (animator != null) {
            animator.cancel();
        }
        int target = !opening ? 0 : direction < 0 ? slideItem.leftOffset : slideItem.rightOffset;
        animator = ObjectAnimator.ofFloat(frontView, View.TRANSLATION_X, target);
        animator.addListener(new SlideAnimEndListener(this, opening, direction));
        animator.start();
    }
}
