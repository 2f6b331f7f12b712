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
    public void onResponse(Object arg0, int arg1) {
        handleResponse((String) arg0, arg1);
    }

    @Override
    public void handleResponse(String arg0, int arg1) {
        super.handleResponse(arg0, arg1);
        String rsp = JsonUtils.getStringPath(arg0, "rsp");
        if (rsp != null && rsp.equals("succ")) {
            // pageNo advances only for a page that is appended below.
            activity.contentBean = JsonUtils.fromJson(arg0, PrizeContentBean.class);
            // The page counter is set when this queued message is handled, which may be after
            // setLoadMoreListener runs.
            Message msg = activity.handler.obtainMessage();
            msg.what = activity.loadMessageWhat;
            msg.obj = activity.contentBean;
            activity.handler.sendMessage(msg);
            // A page is appended only when the stored index and the visible tab agree. A page
            // arriving after a tab switch is dropped.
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
    public void onError(Call arg0, Exception arg1, int arg2) {
        super.onError(arg0, arg1, arg2);
    }

}
