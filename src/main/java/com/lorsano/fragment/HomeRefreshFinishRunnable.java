package com.lorsano.fragment;

/**
 * Ends the pull-to-refresh state with result code 0.
 */
class HomeRefreshFinishRunnable implements Runnable {
    final HomeFragment fragment;

    HomeRefreshFinishRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mPull.refreshFinish(0);
    }
}
