/*
 * Fills the team centre counters from the server response: data.isDiet is read as text and
 * data.noDiet as an int, and each is formatted into its own string resource on teamText and
 * notTeamText. An "accesstoken fail" reply starts TeamCentreTokenRunnable on workerThread to log
 * in and call initAll again; a missing brace, other failures or a request error show a network
 * error toast.
 */
package com.lorsano.activity;

import com.lorsano.R;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class TeamCentreCallback extends StringResponseCallback {

    final GMTeamCentreActivity host;

    TeamCentreCallback(GMTeamCentreActivity activity){
        host = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String)response,id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(host.appContext);
            return;
        }
        response = response.substring(start, response.length());
        Log2.logDebug(response);
        if(JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            host.teamCountText = JsonUtils.getStringPath(response,"data","isDiet");
            host.teamCount = JsonUtils.getIntPath(response,"data","noDiet");
            Log2.logDebug(host.teamCountText+host.teamCount);
            // A null isDiet would format as "null", so "0" is used in its place.
            if(host.teamCountText!=null) {
                host.teamText.setText(String.format(host.getString(R.string.become_gm_dietician), host.teamCountText));
            }else{
                host.teamText.setText(String.format(host.getString(R.string.become_gm_dietician), "0"));
            }

            // A count of 0 is passed as the string "0", any other count as the int itself, e.g. 7.
            if(host.teamCount!=0) {
                host.notTeamText.setText(String.format(host.getString(R.string.not_become_gm_dietician),host.teamCount));
            }else {
                host.notTeamText.setText(String.format(host.getString(R.string.not_become_gm_dietician),"0"));
            }

        }else{
            if("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))){
                host.workerThread = new Thread(new TeamCentreTokenRunnable(this));
                host.workerThread.start();
            }else{
                ToastUtil.showNetworkError(host.appContext);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(host.appContext);
    }
}
