package com.lorsano.activity;

/**
 * Countdown tick for the splash screen.
 * Advances progressBar and reschedules itself every 100 ms until three seconds
 * have passed, then removes itself from the handler.
 */
class SplashCountdownTask implements Runnable {

    final SplashActivity activity;

    SplashCountdownTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // Reschedules itself every 100 ms while at most 3000 ms have passed since startTime. After
        // that it removes pending callbacks.
        if (now - activity.startTime <= 3000L) {
            activity.progressBar.setProgress((int) ((now - activity.startTime) * activity.progressBar.getMax() / 3000L));
            activity.handler.postDelayed(activity.timeoutRunnable, 100);
        } else {
            // Both fields are nulled after cleanup, so any later tick skips this block.
            if (null != activity.handler && null != activity.timeoutRunnable) {
                activity.handler.removeCallbacks(activity.timeoutRunnable);
                activity.handler = null;
                activity.timeoutRunnable = null;
            }
        }
    }
}
