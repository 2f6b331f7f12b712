/*
 * Consumes every group click on the consult list by returning true, so the ExpandableListView
 * never collapses or expands a group when it is tapped.
 */
package com.lorsano.fragment;

import android.view.View;
import android.widget.ExpandableListView;

class ConsultGroupClickListener implements ExpandableListView.OnGroupClickListener {

    final GoodsConsultFragment fragment;

    ConsultGroupClickListener(GoodsConsultFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        return true;
    }
}
