/*
 * Drives SearchActivity from the search box. Every text change with non-blank content sends a
 * search for the trimmed text and hides history. Blank content clears the results, reloads history
 * from SearchHistoryDao and shows it when there is any.
 */
package com.lorsano.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.lorsano.cart.SearchHistoryDao;

/**
 * 搜索框的监听
 *
 */

class SearchTextWatcher implements TextWatcher {
    final SearchActivity activity;

    SearchTextWatcher(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * 搜索框输入监听
     * 有输入时发送搜索请求，无输入时显示搜索记录
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The text is read from searchEdit and trimmed instead of using s, so input of only spaces
        // counts as empty and shows history.
        activity.keyword = activity.searchEdit.getText().toString().trim();
        if (!activity.keyword.equals("")) {
            //不显示搜索记录列表View
            activity.historyListView.setVisibility(View.GONE);

            //发送异步请求
            activity.sendSearchRequest(activity.keyword);
        } else {
            activity.setEmptyVisibility(View.GONE);
            // 清空搜索结果
            if (activity.searchResults != null) {
                activity.searchResults.clear();
                activity.resultAdapter.notifyDataSetChanged();
            }
            //显示搜索记录View
            activity.historyList = SearchHistoryDao.getInstance(activity.context).getAllLogs();
            activity.historyAdapter.notifyDataSetChanged();
            if (activity.historyAdapter.getCount() > 0)
                activity.historyListView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
