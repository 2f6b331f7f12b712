/*
 * Applies a pick from the age and sex popup to the symptom screen. The item's title goes on the
 * matching label, and its parsed prop_id becomes the activity's age or sex and is written to
 * preferences. The popup is then dismissed, earlier symptom picks are dropped, and symptoms for
 * the selected category are fetched again.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorsano.bean.AttributesBean;
import com.lorsano.util.PreferenceStore;

class AttributeItemClickListener implements AdapterView.OnItemClickListener {
    final FindSymptomActivity findSymptomActivity;

    AttributeItemClickListener(FindSymptomActivity findSymptomActivity) {
        this.findSymptomActivity = findSymptomActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        AttributesBean.ItemsEntity attr =
                (AttributesBean.ItemsEntity) findSymptomActivity.popupAgeAdapter.getItem(position);
        // Items under parent "12" are age options, the rest are sex options
        if (attr.getParent_id().equals("12")) {
            findSymptomActivity.ageText.setText(attr.getTitle());
            // prop_id must be a decimal integer, or Integer.valueOf throws NumberFormatException
            // before the label's value is saved.
            findSymptomActivity.age = Integer.valueOf(attr.getProp_id());
            PreferenceStore.getInstance(findSymptomActivity.appContext).putInt("symptom_age", findSymptomActivity.age);
        } else {
            findSymptomActivity.sexText.setText(attr.getTitle());
            findSymptomActivity.sex = Integer.valueOf(attr.getProp_id());
            PreferenceStore.getInstance(findSymptomActivity.appContext).putInt("symptom_sex", findSymptomActivity.sex);
        }
        findSymptomActivity.popupWindow.dismiss();
        // Picks are cleared and the result text hidden because a new age or sex leads to a fresh
        // symptom list; selectedCat must already be set, or getCat_id fails.
        findSymptomActivity.chosenSymptoms.clear();
        findSymptomActivity.queryResultText.setVisibility(View.GONE);
        findSymptomActivity.fetchSymptoms(findSymptomActivity.selectedCat.getCat_id());
    }
}
