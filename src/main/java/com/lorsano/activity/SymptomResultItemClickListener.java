/*
 * Item click handler that shows a goods popup anchored to the tapped view, using the
 * SymptomResultBean at the same position in the activity's results list.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.AdapterView;

class SymptomResultItemClickListener implements AdapterView.OnItemClickListener {

    final SymptomResultActivity activity;

    SymptomResultItemClickListener(SymptomResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.showGoodsPopup(view, activity.results.get(position));
    }
}
