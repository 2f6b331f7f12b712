/*
 * Drives the countdown on ForgetPasswordActivity's verification code button. A nonzero count
 * disables and greys the button and shows the remaining seconds in its label. It then posts the
 * activity's countdownTask one second later. At zero it re-enables the button, restores its colour
 * and text, and resets the counter.
 */
package com.lorsano.activity;

import com.lorsano.R;

class CaptchaCountdownRunnable implements Runnable {
    /**
     * Starts at 180 (60 * 3). The reset at zero is followed by the closing decrement, so a second
     * countdown starts showing 179, not 180.
     */
    int countdown;
    final ForgetPasswordActivity forgetPasswordActivity;

    CaptchaCountdownRunnable(ForgetPasswordActivity forgetPasswordActivity) {
        this.forgetPasswordActivity = forgetPasswordActivity;
        this.countdown = 60 * 3;
    }

    // Re-posts itself every second until the countdown reaches zero, then re-enables the button
    @Override
    public void run() {
        if (countdown == 0) {
            forgetPasswordActivity.getCodeButton.setEnabled(true);
            forgetPasswordActivity.getCodeButton.setTextColor(
                    forgetPasswordActivity.getResources().getColor(R.color.font_black));
            forgetPasswordActivity.getCodeButton.setText("获取验证码");
            // Both pending posts are removed so that no further tick runs after the button has
            // been restored.
            forgetPasswordActivity.getCodeButton.removeCallbacks(this);
            forgetPasswordActivity.getCodeButton.removeCallbacks(forgetPasswordActivity.countdownTask);
            countdown = 60 * 3;
        } else {
            forgetPasswordActivity.getCodeButton.setEnabled(false);
            forgetPasswordActivity.getCodeButton.setTextColor(
                    forgetPasswordActivity.getResources().getColor(R.color.c999999));
            forgetPasswordActivity.getCodeButton.setText("获取验证码(" + countdown + ")");
            forgetPasswordActivity.getCodeButton.postDelayed(forgetPasswordActivity.countdownTask, 1000);
        }
        countdown--;
    }
}
