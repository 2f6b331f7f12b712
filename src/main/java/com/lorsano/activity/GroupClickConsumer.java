/*
 * Returns true for every group click, which marks the click as handled so ExpandableListView does
 * not collapse or expand the group on tap.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.ExpandableListView;

/**
 * 分组点击监听
 */
class GroupClickConsumer implements ExpandableListView.OnGroupClickListener {

    private final ConsultActivity activity;

    GroupClickConsumer(ConsultActivity activity) {
        this.activity = activity;
    }

    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
