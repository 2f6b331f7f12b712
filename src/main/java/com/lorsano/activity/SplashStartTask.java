/*
 * Runnable that, when run, asks SplashActivity to request storage permission; it keeps no state
 * besides the activity.
 */
package com.lorsano.activity;

class SplashStartTask implements Runnable {

    final SplashActivity activity;

    SplashStartTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.requestStoragePermission();
    }
}
