/*
 * Handles a choice in the refund reason list: it closes the reason dialog and shows the tapped
 * entry, so position must index into reasonStrings.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.AdapterView;

class RefundsSpinnerClickListener implements AdapterView.OnItemClickListener {

    final RefundsActivity activity;
    final String[] reasonStrings;

    RefundsSpinnerClickListener(RefundsActivity activity, String[] reasonStrings) {
        this.activity = activity;
        this.reasonStrings = reasonStrings;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.reasonDialog.dismiss();
        activity.reasonText.setText(reasonStrings[position]);
    }

}
