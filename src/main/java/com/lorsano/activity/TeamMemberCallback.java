/*
 * Handles the reply that lists team members who are not dieticians, for GMBecomeDieticianActivity.
 * On rsp "succ" the data array is parsed into the activity's list, bound through a new
 * UnDieticianTeamAdapter to the members list. A null parse shows the empty view instead. A failure
 * whose data reads "accesstoken fail" starts a worker thread that logs in again and calls initAll.
 * Other failures and transport errors show the network error toast.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.bean.UnDieticianTeamMemberBean;
import com.lorsano.adapter.UnDieticianTeamAdapter;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class TeamMemberCallback extends StringResponseCallback {
    final GMBecomeDieticianActivity gmBecomeDieticianActivity;

    TeamMemberCallback(GMBecomeDieticianActivity gmBecomeDieticianActivity) {
        this.gmBecomeDieticianActivity = gmBecomeDieticianActivity;
    }

    @Override
    public void onResponse(Object response, int id) {
        this.handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String json, int id) {
        super.handleResponse(json, id);
        // The reply must be non-null; one without a "{" shows a network error.
        int start = json.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(gmBecomeDieticianActivity.appContext);
            return;
        }
        json = json.substring(start, json.length());
        Log2.logDebug(json);
        String responseStatus = JsonUtils.getStringPath(json, "rsp");
        if (responseStatus.equals("succ")) {
            // The array is read straight from data, with no data.code check.
            gmBecomeDieticianActivity.unDieticianMembers = JsonUtils.fromJsonListPath(json,
                    UnDieticianTeamMemberBean.class, "data");
            if (gmBecomeDieticianActivity.unDieticianMembers != null) {
                // membersListView is also used by DieticianMemberCallback, so whichever reply is
                // handled last decides which adapter is shown.
                gmBecomeDieticianActivity.teamAdapter = new UnDieticianTeamAdapter(gmBecomeDieticianActivity.appContext);
                gmBecomeDieticianActivity.teamAdapter.setTeamMembers(gmBecomeDieticianActivity.unDieticianMembers);
                gmBecomeDieticianActivity.membersListView.setAdapter(gmBecomeDieticianActivity.teamAdapter);
            } else {
                // On a null parse the empty view is shown and the list keeps its previous adapter.
                gmBecomeDieticianActivity.setEmptyVisibility(View.VISIBLE);
            }
        } else {
            // On failure data is read as one string; only the exact text "accesstoken fail" leads
            // to a retry.
            String errorMsg = JsonUtils.getStringPath(json, "data");
            if ("accesstoken fail".equals(errorMsg)) {
                // Token expired: log in again in the background and retry
                gmBecomeDieticianActivity.workerThread = new Thread(new TeamMemberTokenRefreshRunnable(this));
                // Each retry overwrites the activity's workerThread reference.
                gmBecomeDieticianActivity.workerThread.start();
            } else {
                ToastUtil.showNetworkError(gmBecomeDieticianActivity.appContext);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(gmBecomeDieticianActivity.appContext);
    }

}
