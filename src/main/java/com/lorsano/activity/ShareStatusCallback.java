/*
 * Handles the server's answer on whether the user may start an exam from the certificate screen.
 * Code 200 opens the exam library for the current dietitianState; code -3 shows an OK/Cancel
 * dialog whose OK button, relabelled and coloured green, shares the certificate through
 * ShareConfirmCallback; code -1 shows a notice dialog; other codes and failures show a network
 * error. An "accesstoken fail" reply starts ShareTokenRetryRunnable on workerThread, which logs in
 * and calls checkBeforeExam.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.os.Build;

import com.lorsano.R;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ShareStatusCallback extends StringResponseCallback {

    final GMDieticianCertificateAitvity host;

    ShareStatusCallback(GMDieticianCertificateAitvity activity){
        host = activity;
    }


    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String)response,id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Text before the first '{' is dropped, e.g. "x{...}" becomes "{...}"; a body with no
        // brace ends with the error toast.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(host.appContext);
            return;
        }
        response = response.substring(start, response.length());
        Log2.logDebug(response);
        if(JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            String code = JsonUtils.getStringPath(response,"data", "code");
            if(code.equals("200")){
                Intent intent = new Intent(host.appContext, GMExamLibraryActivity.class);
                intent.putExtra("diet_level_id",host.dietitianState);
                host.startActivity(intent);
            }else if(code.equals("-3")){
                //必须要推荐一个朋友关注公众号才能参加考试
                DialogHelper.showOkCancelDialog(host,"必须要推荐一个朋友关注公众号才能参加考试");
                // DialogHelper's static okView and loadingDialog are changed right after
                // showOkCancelDialog, so they apply to the dialog it opened.
                DialogHelper.okView.setText("马上分享");
                // getColor(int, Theme) exists only from API 23 (M); older versions use the
                // single-argument form.
                if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
                    DialogHelper.okView.setTextColor(host.getResources().getColor(R.color.theme_green,null));
                }else {
                    DialogHelper.okView.setTextColor(host.getResources().getColor(R.color.theme_green));
                }
                DialogHelper.loadingDialog.setOkListener(new ShareConfirmCallback(this));
            }else if(code.equals("-1")){
                // Only the OK text changes here; no OK listener is attached to this dialog.
                DialogHelper.showOkCancelDialog(host,"高级营养师每天只能考试一次");
                DialogHelper.okView.setText("我知道了");
            }else{
                ToastUtil.showNetworkError(host.appContext);
            }
        }else{
            if("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))){
                host.workerThread = new Thread(new ShareTokenRetryRunnable(this));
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
