/*
 * Calls refreshFinish on fragment.mPull without a null check, so mPull must be set whenever this
 * runs.
 */
package com.lorsano.fragment;

import com.jingchen.pulltorefresh.PullToRefreshLayout;

/**
 * Ends the pull-to-refresh state as succeeded.
 */
class HomeRefreshFinishRunnable implements Runnable {
    final HomeFragment fragment;

    HomeRefreshFinishRunnable(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.mPull.refreshFinish(PullToRefreshLayout.SUCCEED);
    }
}
