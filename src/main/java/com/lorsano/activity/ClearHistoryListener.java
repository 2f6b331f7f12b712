/*
 * Clears search history in both places it is kept, the stored log through SearchHistoryDao and the
 * activity's in-memory historyList, then refreshes the adapter and hides the history list view.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.cart.SearchHistoryDao;

/**
 * 清除历史记录监听
 *
 */

class ClearHistoryListener implements View.OnClickListener {
    final SearchActivity activity;

    ClearHistoryListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        //清空搜索记录
        SearchHistoryDao.getInstance(activity.context).deleteAllLogs();
        activity.historyList.clear();
        activity.historyAdapter.notifyDataSetChanged();
        activity.historyListView.setVisibility(View.GONE);
    }
}
