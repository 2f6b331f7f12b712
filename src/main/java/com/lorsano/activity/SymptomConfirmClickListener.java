/*
 * Handles the confirm action on the symptom screen in two modes, chosen by the launching intent's
 * flags. In picking mode the chosen symptoms are returned as a result and the screen closes.
 * Otherwise, once age and sex are both set, SymptomResultActivity opens with the chosen symptoms,
 * all categories, age and sex.
 */
package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.io.Serializable;

class SymptomConfirmClickListener implements View.OnClickListener {
    final FindSymptomActivity findSymptomActivity;

    SymptomConfirmClickListener(FindSymptomActivity findSymptomActivity) {
        this.findSymptomActivity = findSymptomActivity;
    }

    /**
     * getFlags is compared to 2 as a whole, so an intent carrying any other flag bit as well as 2
     * takes the second branch.
     */
    @Override
    public void onClick(View v) {
        // Flag 2 means the screen was opened to pick symptoms: return them to the caller
        if (findSymptomActivity.getIntent().getFlags() == 2) {
            Intent intent = new Intent();
            // The casts throw ClassCastException unless the list objects implement Serializable.
            intent.putExtra("chooseList", (Serializable) findSymptomActivity.chosenSymptoms);
            findSymptomActivity.setResult(Activity.RESULT_OK, intent);
            findSymptomActivity.finish();
        } else {
            // Until both age and sex are set, initAll runs instead, as the dialog listeners require.
            if (findSymptomActivity.age == -1 || findSymptomActivity.sex == -1) {
                // Both values must be set, so a single -1, e.g. age set but sex -1, still leads to
                // initAll.
                findSymptomActivity.initAll();
            } else {
                Intent intent = new Intent(findSymptomActivity.appContext, SymptomResultActivity.class);
                intent.putExtra("chooseList", (Serializable) findSymptomActivity.chosenSymptoms);
                intent.putExtra("symptomcatbeanlist", (Serializable) findSymptomActivity.symptomCats);
                intent.putExtra("age", findSymptomActivity.age);
                intent.putExtra("sex", findSymptomActivity.sex);
                findSymptomActivity.startActivity(intent);
            }
        }
    }
}
