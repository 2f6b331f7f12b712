/*
 * Worker-thread retry for the question list: after autoLogin it stores the "accesstoken"
 * preference (default empty) in the library activity and calls initAll only when that token is
 * non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class ExamRubricTokenRunnable implements Runnable {
    final ExamRubricCallback host;

    ExamRubricTokenRunnable(ExamRubricCallback examRubricCallback){
        host = examRubricCallback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        host.host.accessToken = PreferenceStore.getInstance(host.host.appContext).getString("accesstoken", "");
        if(!"".equals(host.host.accessToken)){
            host.host.initAll();
        }
    }
}
