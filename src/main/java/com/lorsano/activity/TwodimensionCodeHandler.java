/*
 * Receives results posted by the decode task for the scan screen. Decoded text is saved to scan
 * history and then opened as a URI by any app that can browse it; when no such app exists, the
 * text itself is shown as a toast. A failed decode shows the message carried in obj.
 */
package com.lorsano.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.lorsano.cart.ScanHistoryDao;
import com.lorsano.util.ToastUtil;

class TwodimensionCodeHandler extends Handler {
    final TwodimensionCodeActivity activity;
    TwodimensionCodeHandler(TwodimensionCodeActivity activity) {this.activity = activity;}

@Override
public void handleMessage(Message msg) {
    super.handleMessage(msg);
    switch (msg.what) {
        // MSG_DECODED carries decoded text to open as a browsable VIEW intent; MSG_DECODE_FAILED
        // carries a message to show as a toast.
        case TwodimensionCodeActivity.MSG_DECODED:
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_BROWSABLE);
            Uri content_url = Uri.parse((String)msg.obj);
            intent.setData(content_url);
            // Clearing the component and the selector leaves the intent implicit, so the system
            // picks the target by action, category and data.
            intent.setComponent(null);
            intent.setSelector(null);
            // History is written before the launch, so text that no app can open is still
            // recorded.
            ScanHistoryDao.getInstance(activity).insertUri((String) msg.obj);
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                ToastUtil.showToast(activity, (String) msg.obj, Toast.LENGTH_LONG);
            }
            break;

        case TwodimensionCodeActivity.MSG_DECODE_FAILED:
            String msgs = (String) msg.obj;
            ToastUtil.showToast(activity, msgs, Toast.LENGTH_LONG);
            break;
    }
}
}
