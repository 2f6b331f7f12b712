/*
 * Counts down on the verification-code button by reposting the activity's countdownTask once a
 * second. While seconds remain, the button is disabled, greyed and shows the count; at zero it is
 * re-enabled, cleared of pending posts and the counter is reset.
 */
package com.lorsano.activity;

import com.lorsano.R;

class RegisterCountdownTask implements Runnable {

    final RegisterActivity activity;
    int totalSeconds;

    RegisterCountdownTask(RegisterActivity activity) {
        this.activity = activity;
        totalSeconds = 180;
    }

    @Override
    public void run() {
        if (totalSeconds == 0) {
            activity.codeButton.setEnabled(true);
            activity.codeButton.setTextColor(activity.getResources().getColor(R.color.font_black));
            activity.codeButton.setText("");
            activity.codeButton.removeCallbacks(this);
            activity.codeButton.removeCallbacks(activity.countdownTask);
            totalSeconds = 180;
        } else {
            activity.codeButton.setEnabled(false);
            activity.codeButton.setTextColor(activity.getResources().getColor(R.color.c999999));
            activity.codeButton.setText("" + totalSeconds + ")");
            activity.codeButton.postDelayed(activity.countdownTask, 1000);
        }
        // The decrement also runs after the reset, so the next countdown starts by showing 179
        // rather than 180.
        totalSeconds--;
    }

}
