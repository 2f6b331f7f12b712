/*
 * Runs on a worker thread after a token failure in TeamMemberCallback. It calls the application's
 * autoLogin and reads "accesstoken" from preferences into the activity. It calls initAll only when
 * the stored token is not the empty default.
 */
package com.lorsano.activity;

import com.lorsano.application.GlobalApplication;
import com.lorsano.util.PreferenceStore;

class TeamMemberTokenRefreshRunnable implements Runnable {
    final TeamMemberCallback teamMemberCallback;

    TeamMemberTokenRefreshRunnable(TeamMemberCallback teamMemberCallback) {
        this.teamMemberCallback = teamMemberCallback;
    }

    @Override
    public void run() {
        GlobalApplication.getInstance().autoLogin();
        teamMemberCallback.gmBecomeDieticianActivity.accessToken = PreferenceStore.getInstance(
                teamMemberCallback.gmBecomeDieticianActivity.appContext).getString("accesstoken", "");
        if (!"".equals(teamMemberCallback.gmBecomeDieticianActivity.accessToken)) {
            teamMemberCallback.gmBecomeDieticianActivity.initAll();
        }
    }
}
