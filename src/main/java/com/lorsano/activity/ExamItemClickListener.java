/*
 * Updates the option adapter's checkedStates when an answer row is tapped, according to the
 * current question's exam_type, then notifies the adapter so the list redraws.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.AdapterView;

/**
 * Click handler for option item
 */
class ExamItemClickListener implements AdapterView.OnItemClickListener{

    final GMExamActivity host;

    ExamItemClickListener(GMExamActivity activity){
        host = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int index, long l) {
        // Types "1" and "0" clear every flag and set the tapped one; type "2" flips only the
        // tapped flag, e.g. tapping row 1 twice leaves it unchecked; any other type ignores the
        // tap. index must lie within checkedStates or the array access throws.
        switch (host.currentRubric.getExam_type()){
            case "1":
                //radio button
                for(int i=0;i<host.optionAdapter.checkedStates.length;i++){
                    host.optionAdapter.checkedStates[i]=false;
                }
                host.optionAdapter.checkedStates[index]=true;
                host.optionAdapter.notifyDataSetChanged();
                break;
            case "2":
                //checkbox
                host.optionAdapter.checkedStates[index]=!host.optionAdapter.checkedStates[index];
                host.optionAdapter.notifyDataSetChanged();
                break;
            case "0":
                //only one option can be selected
                for(int i=0;i<host.optionAdapter.checkedStates.length;i++){
                    host.optionAdapter.checkedStates[i]=false;
                }
                host.optionAdapter.checkedStates[index]=true;
                host.optionAdapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }
}
