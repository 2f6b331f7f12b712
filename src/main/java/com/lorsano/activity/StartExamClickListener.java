/*
 * Start button of the exam library: once the question list has loaded it is passed to
 * GMExamActivity as the "examRubricBeanList" extra, which needs the list to be Serializable at
 * runtime; a null list, e.g. after a failed load, shows a network error toast.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

import com.lorsano.util.ToastUtil;

import java.io.Serializable;

/**
 * Exam start button handler
 */
class StartExamClickListener implements View.OnClickListener {

    final GMExamLibraryActivity host;

    StartExamClickListener(GMExamLibraryActivity activity){
        host = activity;
    }

    @Override
    public void onClick(View view) {
        if(host.examList!=null) {
            Intent intent = new Intent(host.appContext, GMExamActivity.class);
            intent.putExtra("examRubricBeanList", (Serializable) host.examList);
            host.startActivity(intent);
        }else{
            ToastUtil.showNetworkError(host.appContext);
        }
    }
}
