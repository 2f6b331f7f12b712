/*
 * Fetches the next news page on a load-more request, or turns load-more off once no pages are
 * left.
 */
package com.lorsano.activity;

/**
 * 此类存在一个包可见
 */
class PrizeLoadMoreRunnable implements Runnable {

    final PrizeForwardActivity activity;

    PrizeLoadMoreRunnable(PrizeForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // With a loadedPageCount of 2, pageNo values 0 to 2 still load; at 3, load-more is
        // switched off.
        if (activity.pageNo < activity.loadedPageCount + 1) {
            activity.loadNodeNews();
        } else {
            activity.adapter.setLoadMoreEnabled(false);
        }
    }

}
