/*
 * Receives the outcome of an image download that FileCallBack writes to the given directory and
 * file name for ScoreGiftDetails; both success and failure show a long toast and close the
 * activity's qrDialog.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.util.ToastUtil;
import com.zhy.http.okhttp.callback.FileCallBack;

import java.io.File;

import okhttp3.Call;

/**
 * 保存图片回调
 *
 */
class ImageSaveCallback extends FileCallBack {
    final ScoreGiftDetails details;

    ImageSaveCallback(ScoreGiftDetails details, String destFileDir, String destFileName) {
        super(destFileDir, destFileName);
        this.details = details;
    }

    @Override
    public void inProgress(float progress, long total, int id) {
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        ToastUtil.showToast(details, "图片保存失败", Toast.LENGTH_LONG);
        details.qrDialog.cancel();
    }

    /**
     * FileCallBack delivers the saved File here, so the response is cast to File before
     * onFileSaved runs.
     */
    @Override
    public void onResponse(Object response, int id) {
        onFileSaved((File) response, id);
    }

    /**
     * 保存成功后提示
     */
    public void onFileSaved(File file, int id) {
        ToastUtil.showToast(details, "图片保存成功", Toast.LENGTH_LONG);
        details.qrDialog.cancel();
    }
}
