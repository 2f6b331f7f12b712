/*
 * Switches the scoreboard between its four tabs, mapping tab positions 0 to 3 to scoreType 1 to 4.
 * Each switch resets the list view state. If that tab already holds records, pageNo and lastPage
 * are restored from the cached list and the list is shown without a request. Otherwise the loading
 * dialog is shown and loading starts from page 0. Reselecting or leaving a tab does nothing.
 */
package com.lorsano.activity;

import android.support.design.widget.TabLayout;

import com.lorsano.util.DialogHelper;

class ScoreboardTabListener implements TabLayout.OnTabSelectedListener {
    final ScoreboardActivity activity;

    ScoreboardTabListener(ScoreboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                // scoreType is set first, so a ScoreboardCallback created after this captures the
                // new type, and replies still pending for the old tab fail its type check and are
                // dropped.
                activity.scoreType = 1;
                activity.lv.changeState(0);
                if (activity.allScores != null && activity.allScores.size() > 0) {
                    // pageNo is recomputed from the records already held, so the next load
                    // continues after them. For example, 20 cached records with pageSize 10 give
                    // pageNo 2, and because integer division rounds a partial page down, 25
                    // records also give 2.
                    activity.pageNo = activity.allScores.size() / activity.pageSize;
                    // lastPage is restored from the value ScoreboardHandler saved for this
                    // scoreType.
                    activity.lastPage = activity.allLastPage;
                    activity.scoreboardAdapter.setData(activity.allScores);
                } else {
                    // No cached records means this tab starts over from page 0.
                    activity.pageNo = 0;
                    DialogHelper.showLoadingDialog(activity.mContext, null);
                    activity.loadScores();
                }
                // Every switch scrolls back to the top, whether the data was cached or is being
                // loaded.
                activity.lv.smoothScrollToPosition(0);
                break;
            case 1:
                activity.scoreType = 2;
                activity.lv.changeState(0);
                if (activity.incomeScores != null && activity.incomeScores.size() > 0) {
                    activity.pageNo = activity.incomeScores.size() / activity.pageSize;
                    activity.lastPage = activity.incomeLastPage;
                    activity.scoreboardAdapter.setData(activity.incomeScores);
                } else {
                    DialogHelper.showLoadingDialog(activity.mContext, null);
                    activity.pageNo = 0;
                    activity.loadScores();
                }
                activity.lv.smoothScrollToPosition(0);
                break;
            case 2:
                activity.scoreType = 3;
                activity.lv.changeState(0);
                if (activity.expenseScores != null && activity.expenseScores.size() > 0) {
                    activity.pageNo = activity.expenseScores.size() / activity.pageSize;
                    activity.lastPage = activity.expenseLastPage;
                    activity.scoreboardAdapter.setData(activity.expenseScores);
                } else {
                    DialogHelper.showLoadingDialog(activity.mContext, null);
                    activity.pageNo = 0;
                    activity.loadScores();
                }
                activity.lv.smoothScrollToPosition(0);
                break;
            case 3:
                activity.scoreType = 4;
                activity.lv.changeState(0);
                if (activity.monthScores != null && activity.monthScores.size() > 0) {
                    activity.pageNo = activity.monthScores.size() / activity.pageSize;
                    activity.lastPage = activity.monthLastPage;
                    activity.scoreboardAdapter.setData(activity.monthScores);
                } else {
                    DialogHelper.showLoadingDialog(activity.mContext, null);
                    activity.pageNo = 0;
                    activity.loadScores();
                }
                activity.lv.smoothScrollToPosition(0);
                break;
        }

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    /**
     * A reselected tab is neither reloaded nor scrolled.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
