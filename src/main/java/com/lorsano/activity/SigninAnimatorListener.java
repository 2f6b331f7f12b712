/*
 * Stops the progress-bar updates when the sign-in animation ends by removing the pending
 * animRunnable and clearing both animHandler and animRunnable; the null check makes a second end
 * call do nothing.
 */
package com.lorsano.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SigninAnimatorListener extends AnimatorListenerAdapter {
    final SigninActivity activity;

    SigninAnimatorListener(SigninActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (activity.animHandler != null && activity.animRunnable != null) {
            activity.animHandler.removeCallbacks(activity.animRunnable);
            activity.animHandler = null;
            activity.animRunnable = null;
        }
    }
}
