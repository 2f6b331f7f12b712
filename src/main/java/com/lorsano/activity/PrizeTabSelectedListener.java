/*
 * Switches the prize forward list between its four tabs, each with its own item list and stored
 * page count. Selecting a tab that already has items restores its paging position and shows those
 * items. An empty tab resets paging and fetches its first page if the forward bean listed a news
 * node for it.
 */
package com.lorsano.activity;

import android.support.design.widget.TabLayout;

/**
 * 此类存在一个包可见
 */
class PrizeTabSelectedListener implements TabLayout.OnTabSelectedListener {

    final PrizeForwardActivity activity;

    PrizeTabSelectedListener(PrizeForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()) {
            case 0:
                activity.selectedTabIndex = 0;
                if (activity.listItems != null && activity.listItems.size() > 0) {
                    // Paging is restored from the item count: 20 items with a pageSize of 10 give
                    // pageNo 2, and with a totalPageCount of 2, loadedPageCount becomes 1, so
                    // PrizeLoadMoreRunnable then turns load-more off because 2 is not below 2.
                    activity.pageNo = activity.listItems.size() / activity.pageSize;
                    activity.loadedPageCount = activity.totalPageCount - 1;
                    activity.adapter.setData(activity.listItems);
                } else {
                    activity.pageNo = 0;
                    // Tab n loads only when newsCount is greater than n, so tabs beyond the
                    // forward bean's nodes stay empty.
                    if (activity.newsCount > 0) {
                        activity.loadNodeNews();
                    }
                }
                break;
            case 1:
                activity.selectedTabIndex = 1;
                // Tabs 1 to 3 follow the same steps, using pendingItems with refreshCount,
                // newsItems with lastItemCount, and moreItems with pendingCount.
                if (activity.pendingItems != null && activity.pendingItems.size() > 0) {
                    activity.pageNo = activity.pendingItems.size() / activity.pageSize;
                    activity.loadedPageCount = activity.refreshCount - 1;
                    activity.adapter.setData(activity.pendingItems);
                } else {
                    activity.pageNo = 0;
                    if (activity.newsCount > 1) {
                        activity.loadNodeNews();
                    }
                }
                break;
            case 2:
                activity.selectedTabIndex = 2;
                if (activity.newsItems != null && activity.newsItems.size() > 0) {
                    activity.pageNo = activity.newsItems.size() / activity.pageSize;
                    activity.loadedPageCount = activity.lastItemCount - 1;
                    activity.adapter.setData(activity.newsItems);
                } else {
                    activity.pageNo = 0;
                    if (activity.newsCount > 2) {
                        activity.loadNodeNews();
                    }
                }
                break;
            case 3:
                activity.selectedTabIndex = 3;
                if (activity.moreItems != null && activity.moreItems.size() > 0) {
                    activity.pageNo = activity.moreItems.size() / activity.pageSize;
                    activity.loadedPageCount = activity.pendingCount - 1;
                    activity.adapter.setData(activity.moreItems);
                } else {
                    activity.pageNo = 0;
                    if (activity.newsCount > 3) {
                        activity.loadNodeNews();
                    }
                }
                break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    /**
     * Reselecting the current tab does nothing, so it is not reloaded.
     */
    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

}
