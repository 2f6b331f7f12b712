/*
 * Searches again with a tapped history entry and hides the history list.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * 搜索记录的点击监听
 *
 */

class SuggestionClickListener implements AdapterView.OnItemClickListener {
    final SearchActivity activity;

    SuggestionClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        //点击搜索记录时按该关键词搜索
        if (position > 0 && position < activity.historyList.size() + 1) {
            activity.sendSearchRequest(activity.historyList.get(position - 1));
            //将搜索记录View隐藏
            activity.historyListView.setVisibility(View.GONE);
        }
    }
}
