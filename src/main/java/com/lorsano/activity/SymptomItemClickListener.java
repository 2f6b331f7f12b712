/*
 * Toggles a symptom in FindSymptomActivity's list. A chosen symptom is removed from chosenSymptoms
 * by id, an unchosen one is appended, and its flag is flipped. The selected category's mark is
 * then recomputed and both adapters refresh. The result text is shown only while chosenSymptoms is
 * not empty.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.AdapterView;

import com.lorsano.bean.SymptomBean;

import java.util.Iterator;

class SymptomItemClickListener implements AdapterView.OnItemClickListener {
    final FindSymptomActivity findSymptomActivity;

    SymptomItemClickListener(FindSymptomActivity findSymptomActivity) {
        this.findSymptomActivity = findSymptomActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (findSymptomActivity.symptoms.get(position).is_choose()) {
            // Removal matches on symptom_id, not object identity, and the iterator removes every
            // entry with that id without a ConcurrentModificationException.
            Iterator<SymptomBean> ite = findSymptomActivity.chosenSymptoms.iterator();
            while (ite.hasNext()) {
                if (findSymptomActivity.symptoms.get(position).getSymptom_id().equals(ite.next().getSymptom_id())) {
                    ite.remove();
                }
            }
        } else {
            findSymptomActivity.chosenSymptoms.add(findSymptomActivity.symptoms.get(position));
        }
        // The flag flips after the list update, so the branch above saw the state from before this
        // tap.
        findSymptomActivity.symptoms.get(position).setIs_choose(!findSymptomActivity.symptoms.get(position).is_choose());
        // The category is marked while any of its symptoms is chosen
        findSymptomActivity.selectedCat.setIs_choose(false);
        for (SymptomBean symptom : findSymptomActivity.symptoms) {
            if (symptom.is_choose()) {
                findSymptomActivity.selectedCat.setIs_choose(true);
                break;
            }
        }
        findSymptomActivity.catAdapter.notifyDataSetChanged();
        findSymptomActivity.symptomAdapter.notifyDataSetChanged();
        // For example, removing the last chosen symptom leaves size 0 and hides the result text.
        if (findSymptomActivity.chosenSymptoms.size() > 0) {
            findSymptomActivity.queryResultText.setVisibility(View.VISIBLE);
        } else {
            findSymptomActivity.queryResultText.setVisibility(View.GONE);
        }
    }
}
