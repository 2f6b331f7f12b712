/*
 * Parses the certificate response for GMDieticianCertificateAitvity and writes the results into
 * that activity's fields and views. On success with code 200 it stores the share image URL and
 * level, loads the image into certificateImage and labels refreshIcon; code -3 calls initAll;
 * other codes show a failure toast. An "accesstoken fail" reply starts AccessTokenRetryRunnable on
 * the activity's workerThread, which logs in again and calls fetchCertificate.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;
import com.lorsano.application.GlobalApplication;

import okhttp3.Call;

class CertificateInfoCallback extends StringResponseCallback {

    final GMDieticianCertificateAitvity host;

    CertificateInfoCallback(GMDieticianCertificateAitvity activity){
        host = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String)response,id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // A body with no '{' cannot hold JSON, so it ends with a network error toast and the
        // loading dialog is closed; otherwise leading text is cut, e.g. "xx{...}" becomes "{...}".
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(host.appContext);
            host.dismissLoadingDialog();
            return;
        }
        response = response.substring(start, response.length());
        Log2.logDebug(response);
        if(JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            String code = JsonUtils.getStringPath(response, "data", "code");
            host.dismissLoadingDialog();
            if (code.equals("200")) {
                host.shareImagePath = JsonUtils.getStringPath(response,"data","url");
                host.dietitianState = JsonUtils.getStringPath(response,"data","diet_level_id");
                GlobalApplication.getInstance().getImageLoader().displayImage(host.shareImagePath,
                        host.certificateImage, GlobalApplication.getInstance().getDisplayOptions());
                // Levels "1" and "2" label refreshIcon with the next level to reach, level "3"
                // with daily exams for points; any other value leaves the text unchanged.
                switch (host.dietitianState) {
                    case "1":
                        host.refreshIcon.setText("我要成为中级营养师");
                        break;
                    case "2":
                        host.refreshIcon.setText("我要成为高级营养师");
                        break;
                    case "3":
                        host.refreshIcon.setText("每日考试获取积分");
                        break;
                }
            }else if(code.equals("-3")){
                host.initAll();
            }else{
                ToastUtil.showToast(host.appContext, "获取证书失败", Toast.LENGTH_SHORT);
            }
        }else{
            // Only the exact data string "accesstoken fail" triggers a retry, and the loading
            // dialog stays open while the worker thread logs in.
            if("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))){
                host.workerThread = new Thread(new AccessTokenRetryRunnable(this));
                host.workerThread.start();
            }else{
                ToastUtil.showNetworkError(host.appContext);
                host.dismissLoadingDialog();
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(host.appContext);
        host.dismissLoadingDialog();
    }
}
