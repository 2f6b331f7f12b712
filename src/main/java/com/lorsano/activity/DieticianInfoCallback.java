/*
 * Fills GM_DieticianActivity with member data from the info response: name, avatar URL, points and
 * certificate are copied into its fields before initAll is called. A body without '{' or a
 * non-token failure closes the loading dialog with a network error toast, and a request error also
 * finishes the activity. An "accesstoken fail" reply starts DieticianInfoTokenRunnable on
 * workerThread, which logs in again and calls loadMemberInfo.
 */
package com.lorsano.activity;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class DieticianInfoCallback extends StringResponseCallback {

    final GM_DieticianActivity host;

    DieticianInfoCallback(GM_DieticianActivity activity){
        host = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String)response,id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Text before the first '{' is discarded below, e.g. "ab{...}" becomes "{...}".
        int start = response.indexOf("{");
        if (start < 0) {
            host.dismissLoadingDialog();
            ToastUtil.showNetworkError(host.appContext);
            return;
        }
        response = response.substring(start, response.length());
        Log2.logDebug(response);
        if(JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            // The loading dialog is closed on success and on non-token failures; an expired token
            // keeps it up during the retry.
            host.dismissLoadingDialog();
            host.dieticianName = JsonUtils.getStringPath(response,"data", "uname");
            host.headImageUrl = JsonUtils.getStringPath(response,"data", "pic");
            // point is read as an int and kept as a string, e.g. 120 becomes "120", which
            // ScoreGiftClickListener passes on as the "point" extra.
            host.integral = String.valueOf(JsonUtils.getIntPath(response,"data","point"));
            host.certificate = JsonUtils.getStringPath(response,"data","dietitian");
            host.initAll();
        }else{
            if("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))){
                host.workerThread = new Thread(new DieticianInfoTokenRunnable(this));
                host.workerThread.start();
            }else{
                host.dismissLoadingDialog();
                ToastUtil.showNetworkError(host.appContext);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        host.dismissLoadingDialog();
        ToastUtil.showNetworkError(host.appContext);
        // Unlike a malformed body, a failed request closes the screen as well.
        host.finish();
    }
}
