/*
 * Quantity change callback from the result adapter; all it does is ask the activity to recalculate
 * its total.
 */
package com.lorsano.activity;

class SymptomResultReloadListener implements com.lorsano.adapter.SymptomResultAdapter.QuantityListener {
    final SymptomResultActivity activity;
    SymptomResultReloadListener(SymptomResultActivity activity) {this.activity = activity;}

@Override
public void onQuantityChanged() {
    activity.recalculateTotal();
}
}
