/*
 * Applies messages that PrizeForwardCallback and PrizeListCallback post to the activity's handler.
 * A refresh message stores the forward bean, counts its news nodes and loads the first tab. A load
 * message turns the list reply's total into a page count and stores it in the field that belongs
 * to the selected tab.
 */
package com.lorsano.activity;

import android.os.Handler;
import android.os.Message;

import com.lorsano.bean.PrizeContentBean;
import com.lorsano.bean.PrizeForwardBean;

/**
 * 此类存在一个包可见
 */
class PrizeForwardHandler extends Handler {

    final PrizeForwardActivity activity;

    PrizeForwardHandler(PrizeForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == activity.refreshMessageWhat) {
            activity.forwardBean = (PrizeForwardBean) msg.obj;
            if (activity.forwardBean != null) {
                activity.newsCount = activity.forwardBean.getData().getNews().size();
                activity.selectedTabIndex = 0;
                if (activity.newsCount > 0) {
                    activity.loadNodeNews();
                }
            }
        } else if (msg.what == activity.loadMessageWhat) {
            activity.contentBean = (PrizeContentBean) msg.obj;
            String itemCount = activity.contentBean.getData().getTotal();
            // Integer division rounds down, so a total of "25" with a pageSize of 10 gives 2; a
            // non-numeric total throws NumberFormatException.
            activity.loadedPageCount = Integer.valueOf(itemCount) / activity.pageSize;
            if (activity.selectedTabIndex == 0) {
                activity.totalPageCount = activity.loadedPageCount;
            } else if (activity.selectedTabIndex == 1) {
                activity.refreshCount = activity.loadedPageCount;
            } else if (activity.selectedTabIndex == 2) {
                activity.lastItemCount = activity.loadedPageCount;
            } else if (activity.selectedTabIndex == 3) {
                activity.pendingCount = activity.loadedPageCount;
            }
        }
    }

}
