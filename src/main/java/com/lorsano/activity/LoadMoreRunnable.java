package com.lorsano.activity;

class LoadMoreRunnable implements Runnable {
    final ScoreboardActivity activity;

    LoadMoreRunnable(ScoreboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This loads the next page until pageNo passes lastPage, then tells the adapter there
        // are no more pages.
        if (activity.pageNo < activity.lastPage + 1) {
            activity.loadScores();
        } else {
            activity.scoreboardAdapter.setHasMore(false);
        }
    }
}
