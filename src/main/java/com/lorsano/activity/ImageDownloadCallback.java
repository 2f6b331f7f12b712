/*
 * Download callback for the certificate image; its two strings go to FileCallBack as the
 * destination directory and file name. The progress and error callbacks do nothing; once the file
 * is saved a long toast reports completion and the activity's scoreDialog is cancelled.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.util.ToastUtil;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * Callback for image download
 */
class ImageDownloadCallback extends FileCallBack {

    final GMDieticianCertificateAitvity host;

    ImageDownloadCallback(GMDieticianCertificateAitvity activity,String urls, String names){
        super(urls,names);
        host = activity;
    }

    @Override
    public void inProgress(float progress, long total, int id) {

    }

    @Override
    public void onError(Call call, Exception e, int id) {

    }

    @Override
    public void onResponse(File response, int id) {
        onFileSaved(response,id);
    }

    public void onFileSaved(File file, int id) {
        ToastUtil.showToast(host.appContext, "下载已完成", Toast.LENGTH_LONG);
        host.scoreDialog.cancel();
    }
}
