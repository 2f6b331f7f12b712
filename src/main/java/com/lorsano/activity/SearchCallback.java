/*
 * Handles a search reply for SearchActivity. The body is cut to start at its first brace. On a
 * succ reply the data.item array replaces searchResults and is given to the result adapter, and
 * the empty view is shown when nothing matched. Non-succ replies, a body with no brace and
 * transport errors show a network-error toast.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.bean.SearchResultBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class SearchCallback extends StringResponseCallback {
    final SearchActivity activity;

    SearchCallback(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(activity.context);
            return;
        }
        response = response.substring(start, response.length());
        String result = JsonUtils.getStringPath(response, "rsp");
        if (result.equals("succ")) {
            // The previous list is emptied in place before the field is reassigned, so any holder
            // of that list object sees no stale results, even when the new parse returns null or
            // an empty list.
            if (activity.searchResults != null)
                activity.searchResults.clear();
            activity.searchResults = JsonUtils.fromJsonListPath(response, SearchResultBean.class, "data", "item");
            if (activity.searchResults != null && activity.searchResults.size() > 0) {
                //刷新搜索结果
                activity.resultAdapter.setResults(activity.searchResults);
                activity.setEmptyVisibility(View.GONE);
            } else
                activity.setEmptyVisibility(View.VISIBLE);

            activity.resultAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showNetworkError(activity.context);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.context);
    }
}
