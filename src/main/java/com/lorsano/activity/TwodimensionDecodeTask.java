package com.lorsano.activity;

import android.os.Message;

import com.lorsano.R;
import com.google.zxing.Result;

/**
 * Decodes the chosen picture and posts the result to the handler.
 *
 * 图像解码的线程
 *
 */
class TwodimensionDecodeTask implements Runnable {

    final TwodimensionCodeActivity activity;

    TwodimensionDecodeTask(TwodimensionCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on its own thread. Results reach the UI only through handler: MSG_DECODE_FAILED
        // when no code is found, MSG_DECODED with the decoded text.
        Result result = activity.decodeQrFromPath(activity.picturePath);
        if( result == null) {
            Message msg = activity.handler.obtainMessage();
            msg.what = TwodimensionCodeActivity.MSG_DECODE_FAILED;
            msg.obj = activity.getString(R.string.two_dimension_tishi);
            activity.handler.sendMessage(msg);
        } else {
            Message msg = activity.handler.obtainMessage();
            msg.what = TwodimensionCodeActivity.MSG_DECODED;
            msg.obj = result.getText();
            activity.handler.sendMessage(msg);
        }
    }
}
