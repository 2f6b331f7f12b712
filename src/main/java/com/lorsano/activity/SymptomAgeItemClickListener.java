/*
 * Applies an age picked in the symptom screen's attributes dialog. The title goes on both the page
 * and dialog labels. The parsed prop_id becomes age and is saved to preferences. Both adapters get
 * the new ids, and the sex options are rebuilt through filterItems. Once age and sex are both set,
 * the dialog closes and symptoms for the selected category are fetched.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorsano.bean.AttributesBean;
import com.lorsano.util.PreferenceStore;

class SymptomAgeItemClickListener implements AdapterView.OnItemClickListener {
    final FindSymptomActivity findSymptomActivity;

    SymptomAgeItemClickListener(FindSymptomActivity findSymptomActivity) {
        this.findSymptomActivity = findSymptomActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AttributesBean.ItemsEntity attr = (AttributesBean.ItemsEntity) findSymptomActivity.ageAdapter.getItem(position);
        findSymptomActivity.ageText.setText(attr.getTitle());
        findSymptomActivity.dialogAgeText.setText(attr.getTitle());
        findSymptomActivity.age = Integer.valueOf(attr.getProp_id());
        PreferenceStore.getInstance(findSymptomActivity.appContext).putInt("symptom_age", findSymptomActivity.age);
        findSymptomActivity.ageAdapter.setSelectedIds(findSymptomActivity.age, findSymptomActivity.sex);
        findSymptomActivity.sexAdapter.setSelectedIds(findSymptomActivity.age, findSymptomActivity.sex);
        // Only the sex list is refiltered here; SymptomSexItemClickListener does the reverse, so
        // each choice reruns filterItems on the other side's items.
        findSymptomActivity.sexAdapter.setItems(findSymptomActivity.filterItems(findSymptomActivity.sexItems));
        findSymptomActivity.ageAdapter.notifyDataSetChanged();
        findSymptomActivity.sexAdapter.notifyDataSetChanged();
        // If sex is still -1, the dialog stays open for that second choice and nothing is fetched
        // yet.
        if (findSymptomActivity.age != -1 && findSymptomActivity.sex != -1) {
            findSymptomActivity.attributesDialog.dismiss();
            findSymptomActivity.fetchSymptoms(findSymptomActivity.selectedCat.getCat_id());
        }
    }
}
