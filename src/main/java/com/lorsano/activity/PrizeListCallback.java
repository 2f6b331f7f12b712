/*
 * Handles one page of news for the prize forward screen. A "succ" reply is parsed into a
 * PrizeContentBean and posted to PrizeForwardHandler, which updates the selected tab's page count.
 * The page is then appended to that tab's list, and setLoadMoreListener re-arms load-more.
 * Non-"succ" replies and errors are ignored.
 */
package com.lorsano.activity;

import android.os.Message;

import com.lorsano.bean.PrizeContentBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

/**
 * 此类存在一个包可见
 */
class PrizeListCallback extends StringResponseCallback {

    final PrizeForwardActivity activity;

    PrizeListCallback(PrizeForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp != null && rsp.equals("succ")) {
            // pageNo advances only for a page that is appended below.
            activity.contentBean = JsonUtils.fromJson(response, PrizeContentBean.class);
            Message msg = activity.handler.obtainMessage();
            msg.what = activity.loadMessageWhat;
            msg.obj = activity.contentBean;
            activity.handler.sendMessage(msg);
            // Each branch requires selectedTabIndex and the tab layout to agree, so a page that
            // arrives after the user has switched tabs is not appended. Tab 0 uses listItems, tab
            // 1 pendingItems, tab 2 newsItems and tab 3 moreItems, the same mapping
            // PrizeItemClickListener and PrizeTabSelectedListener use.
            if (activity.selectedTabIndex == 0 && activity.radioGroup.getTabAt(0).isSelected()) {
                activity.pageNo++;
                activity.appendList(activity.listItems, activity.contentBean);
            } else if (activity.selectedTabIndex == 1 && activity.radioGroup.getTabAt(1).isSelected()) {
                activity.pageNo++;
                activity.appendList(activity.pendingItems, activity.contentBean);
            } else if (activity.selectedTabIndex == 2 && activity.radioGroup.getTabAt(2).isSelected()) {
                activity.pageNo++;
                activity.appendList(activity.newsItems, activity.contentBean);
            } else if (activity.selectedTabIndex == 3 && activity.radioGroup.getTabAt(3).isSelected()) {
                activity.pageNo++;
                activity.appendList(activity.moreItems, activity.contentBean);
            }
            activity.setLoadMoreListener();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

}
