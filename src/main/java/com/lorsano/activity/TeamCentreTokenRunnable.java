/*
 * Worker-thread retry for the team counts: after autoLogin it stores the "accesstoken" preference
 * (default empty) in the team centre activity and calls initAll only when that token is non-empty.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class TeamCentreTokenRunnable implements Runnable {
    final TeamCentreCallback host;

    TeamCentreTokenRunnable(TeamCentreCallback teamCentreCallback){
        host = teamCentreCallback;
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
