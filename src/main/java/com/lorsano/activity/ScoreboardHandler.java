/*
 * Handles the refresh message that ScoreboardCallback sends after a successful page. It records
 * pageTotal from the bean's total and sets lastPage. It then copies lastPage into the per-tab
 * field for scoreType 1 to 4, so ScoreboardTabListener can restore it on a tab switch.
 */
package com.lorsano.activity;

import android.os.Handler;
import android.os.Message;

import com.lorsano.bean.ScoreboardBean;

class ScoreboardHandler extends Handler {
    final ScoreboardActivity activity;

    ScoreboardHandler(ScoreboardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

        if (msg.what == activity.refreshMessage) {
            activity.scoreboardBean = (ScoreboardBean) msg.obj;

            if (activity.scoreboardBean != null) {
                // A null bean leaves pageTotal, lastPage and the per-tab values unchanged;
                // pageSize must be non-zero for the division below.
                activity.pageTotal = Integer.valueOf(activity.scoreboardBean.getData().getTotal());
                // This caps paging at 100 records. For example, pageSize 10 gives lastPage 9,
                // so LoadMoreRunnable keeps loading while pageNo is below 10.
                activity.lastPage = 100 / activity.pageSize - 1;

                if (activity.scoreType == 1) {
                    activity.allLastPage = activity.lastPage;
                } else if (activity.scoreType == 2) {
                    activity.incomeLastPage = activity.lastPage;
                } else if (activity.scoreType == 3) {
                    activity.expenseLastPage = activity.lastPage;
                } else if (activity.scoreType == 4) {
                    activity.monthLastPage = activity.lastPage;
                }
            }
        }
    }
}
