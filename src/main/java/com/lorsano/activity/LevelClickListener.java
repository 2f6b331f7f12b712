/*
 * Level button on the certificate screen: level "3" calls checkBeforeExam on the activity, while
 * any other level, including null, opens the exam library with that level as the diet_level_id
 * extra.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler for diet level item
 */
class LevelClickListener implements View.OnClickListener {

    final GMDieticianCertificateAitvity host;

    LevelClickListener(GMDieticianCertificateAitvity activity){
        host = activity;
    }

    @Override
    public void onClick(View v) {
        if(host.dietitianState != null && host.dietitianState.equals("3")) {
            host.checkBeforeExam();
        }else{
            Intent intent = new Intent(host.appContext, GMExamLibraryActivity.class);
            intent.putExtra("diet_level_id",host.dietitianState);
            host.startActivity(intent);
        }
    }
}
