/*
 * Handles the reply that lists dietician team members for GMBecomeDieticianActivity. On rsp "succ"
 * the data array is parsed into the activity's list, bound through a new DieticianAdapter to the
 * members list. A null parse shows the empty view instead. A failure whose data reads "accesstoken
 * fail" starts a worker thread that logs in again and calls fetchOpenShopInfo. Other failures and
 * transport errors show the network error toast.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.bean.DieticianTeamMemberBean;
import com.lorsano.adapter.DieticianAdapter;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class DieticianMemberCallback extends StringResponseCallback {
    final GMBecomeDieticianActivity gmBecomeDieticianActivity;

    DieticianMemberCallback(GMBecomeDieticianActivity gmBecomeDieticianActivity) {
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
            // The array is read straight from data, with no data.code check, unlike the symptom
            // callbacks.
            gmBecomeDieticianActivity.dieticianMembers = JsonUtils.fromJsonListPath(json,
                    DieticianTeamMemberBean.class, "data");
            if (gmBecomeDieticianActivity.dieticianMembers != null) {
                // Each successful reply builds a fresh adapter. setAdapter replaces whatever the
                // list held, including a team adapter set by TeamMemberCallback on the same list.
                gmBecomeDieticianActivity.memberAdapter = new DieticianAdapter(gmBecomeDieticianActivity.appContext);
                gmBecomeDieticianActivity.memberAdapter.setTeamMembers(gmBecomeDieticianActivity.dieticianMembers);
                gmBecomeDieticianActivity.membersListView.setAdapter(gmBecomeDieticianActivity.memberAdapter);
            } else {
                // On a null parse result the empty view is shown and the list keeps its previous
                // adapter.
                gmBecomeDieticianActivity.setEmptyVisibility(View.VISIBLE);
            }
        } else {
            // On failure data is read as a single string; only the exact text "accesstoken fail"
            // leads to a retry.
            String errorMsg = JsonUtils.getStringPath(json, "data");
            if ("accesstoken fail".equals(errorMsg)) {
                // Token expired: log in again in the background and retry
                gmBecomeDieticianActivity.workerThread = new Thread(new DieticianMemberTokenRefreshRunnable(this));
                // Each retry overwrites the activity's workerThread reference. Passing this
                // callback lets the runnable reach the activity through its field.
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
