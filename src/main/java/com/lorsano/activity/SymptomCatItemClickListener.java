/*
 * Switches the symptom screen to a tapped category. A tap on the position that is already selected
 * does nothing. Any other tap updates the adapter's selection and the activity's selectedCat, then
 * fetches symptoms for that category's id.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.AdapterView;

class SymptomCatItemClickListener implements AdapterView.OnItemClickListener {
    final FindSymptomActivity findSymptomActivity;

    SymptomCatItemClickListener(FindSymptomActivity findSymptomActivity) {
        this.findSymptomActivity = findSymptomActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (position != findSymptomActivity.catAdapter.getSelectedPosition()) {
            findSymptomActivity.catAdapter.setSelectedPosition(position);
            findSymptomActivity.selectedCat = findSymptomActivity.symptomCats.get(position);
            findSymptomActivity.fetchSymptoms(findSymptomActivity.selectedCat.getCat_id());
        }
    }
}
