/*
 * Adds the sign-in flag's horizontal offset, as a percentage of screen width, to progress and sets
 * progressBar2 to the result. For example, progress 10 with an offset of 270 on a screen width of
 * 1080 gives 35. It then reposts animRunnable every 100 ms until SigninAnimatorListener removes
 * it.
 */
package com.lorsano.activity;

import com.lorsano.util.DensityUtils;

class ProgressUpdateRunnable implements Runnable {
    final SigninActivity activity;

    ProgressUpdateRunnable(SigninActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        //当前位置百分比
        activity.progressBar2.setProgress((int) (activity.progress + activity.signinFlagLayout.getTranslationX()
                / DensityUtils.getScreenWidth(activity.getWindowManager()) * 100));
        activity.animHandler.postDelayed(activity.animRunnable, 100);
    }
}
