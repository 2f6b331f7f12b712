/*
 * Toggles a symptom's checked state and rebuilds the joined id string of all checked symptoms.
 * With at least one symptom checked, it reloads results for those ids. With none checked, it
 * clears the results and refreshes both adapters without a request.
 */
package com.lorsano.activity;

import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;

class SymptomResultItemToggleListener implements AdapterView.OnItemClickListener {
    final SymptomResultActivity activity;

    SymptomResultItemToggleListener(SymptomResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.symptomAdapter.toggleChecked(position);
        SparseBooleanArray checked = activity.symptomAdapter.getCheckedStates();
        //将所有数据清空，即已勾选的数据重新填充
        activity.symptomIds = "";

        boolean check = false;
        // Ids are joined with '_': checked symptoms with ids 4 and 9 give "4_9_", which is trimmed
        // further down to "4_9".
        for (int i = 0; i < checked.size(); i++)
        {
            if (checked.get(i))
            {
                check = true;
                //存放多个id
                activity.symptomIds += activity.chosenSymptoms.get(i).getSymptom_id()+"_";
            }
        }
        // The trailing '_' is removed only in this branch, where check guarantees at least one id
        // was appended.
        if (check)
        {
            //去除最后一个"_"
            activity.symptomIds = activity.symptomIds.substring(0,activity.symptomIds.length()-1);
            //刷新数据
            activity.loadResults();
        }
        else
        {
            activity.results.clear();
            activity.reasonAdapter.notifyDataSetChanged();
            activity.buildItems();
            activity.updateAdapter();
            activity.resultAdapter.notifyDataSetChanged();
        }
    }
}
