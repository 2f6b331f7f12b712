/*
 * Worker-thread retry for exam submission: after autoLogin it stores the "accesstoken" preference
 * (default empty) in the exam activity and calls submitExam only when that token is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class ExamSubmitTokenRunnable implements Runnable {

    final ExamSubmitCallback host;

    ExamSubmitTokenRunnable(ExamSubmitCallback examSubmitCallback){
        host = examSubmitCallback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        host.host.accessToken = PreferenceStore.getInstance(host.host.appContext).getString("accesstoken", "");
        if(!"".equals(host.host.accessToken)){
            host.host.submitExam();
        }
    }
}
