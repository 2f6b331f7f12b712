/*
 * Applies a sex picked in the symptom screen's attributes dialog. The title goes on both the page
 * and dialog labels. The parsed prop_id becomes sex and is saved to preferences. The age options
 * are rebuilt through filterItems, and both adapters get the new ids. Once age and sex are both
 * set, the dialog closes and symptoms for the selected category are fetched.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorsano.bean.AttributesBean;
import com.lorsano.util.PreferenceStore;

class SymptomSexItemClickListener implements AdapterView.OnItemClickListener {
    final FindSymptomActivity findSymptomActivity;

    SymptomSexItemClickListener(FindSymptomActivity findSymptomActivity) {
        this.findSymptomActivity = findSymptomActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AttributesBean.ItemsEntity attr = (AttributesBean.ItemsEntity) findSymptomActivity.sexAdapter.getItem(position);
        findSymptomActivity.sexText.setText(attr.getTitle());
        findSymptomActivity.dialogSexText.setText(attr.getTitle());
        findSymptomActivity.sex = Integer.valueOf(attr.getProp_id());
        PreferenceStore.getInstance(findSymptomActivity.appContext).putInt("symptom_sex", findSymptomActivity.sex);
        // Here the age list is refiltered before the ids are set, the reverse of the age listener.
        // Both finish before notifyDataSetChanged, so the views redraw once with the final state.
        findSymptomActivity.ageAdapter.setItems(findSymptomActivity.filterItems(findSymptomActivity.ageItems));
        findSymptomActivity.ageAdapter.setSelectedIds(findSymptomActivity.age, findSymptomActivity.sex);
        findSymptomActivity.sexAdapter.setSelectedIds(findSymptomActivity.age, findSymptomActivity.sex);
        findSymptomActivity.ageAdapter.notifyDataSetChanged();
        findSymptomActivity.sexAdapter.notifyDataSetChanged();
        // If age is still -1, the dialog stays open for that choice and nothing is fetched yet.
        if (findSymptomActivity.age != -1 && findSymptomActivity.sex != -1) {
            findSymptomActivity.attributesDialog.dismiss();
            findSymptomActivity.fetchSymptoms(findSymptomActivity.selectedCat.getCat_id());
        }
    }
}
