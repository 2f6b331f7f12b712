/*
 * Handles the result of submitting an exam on GMExamActivity. On success the server's data.msg is
 * shown in a toast and the exam screen finishes in both outcomes; code 200 also finishes every
 * open GMExamLibraryActivity through ActivityStack and broadcasts the "com.lorsano.EXAMPASS"
 * action. An "accesstoken fail" reply starts ExamSubmitTokenRunnable on workerThread to log in and
 * submit again.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lorsano.application.ActivityStack;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ExamSubmitCallback extends StringResponseCallback {

    final GMExamActivity host;

    ExamSubmitCallback(GMExamActivity activity){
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

            String code = JsonUtils.getStringPath(response,"data", "code");
            String msg = JsonUtils.getStringPath(response,"data", "msg");

            // Any code other than "200", e.g. "-1", counts as a failed exam: the toast appends a
            // retake prompt to msg and no broadcast is sent.
            switch (code){
                case "200":
                    ToastUtil.showToast(host.appContext, msg+"并获得积分",Toast.LENGTH_SHORT);
                    host.finish();
                    ActivityStack.getInstance().finishActivitiesByClass(GMExamLibraryActivity.class);
                    // finish is called first; the activity is still a valid Context while
                    // finishing, so the broadcast is still sent.
                    host.sendBroadcast(new Intent("com.lorsano.EXAMPASS"));
                    break;
                default:
                    ToastUtil.showToast(host.appContext, msg+"，请重新考试",Toast.LENGTH_SHORT);
                    host.finish();
                    break;
            }

        }else{
            if("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))){
                host.workerThread = new Thread(new ExamSubmitTokenRunnable(this));
                host.workerThread.start();
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(host.appContext);
    }
}
