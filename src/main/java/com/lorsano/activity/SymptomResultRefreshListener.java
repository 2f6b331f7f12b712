/*
 * Reacts to a reason change by rebuilding the activity's item list, updating the result adapter
 * with it and then notifying that adapter to redraw.
 */
package com.lorsano.activity;

class SymptomResultRefreshListener implements com.lorsano.adapter.SymptomReasonAdapter.ReasonChangeListener {
    final SymptomResultActivity activity;
    SymptomResultRefreshListener(SymptomResultActivity activity) {this.activity = activity;}

@Override
public void onReasonChanged() {
    activity.buildItems();
    activity.updateAdapter();
    activity.resultAdapter.notifyDataSetChanged();
}
}
