/*
 * Shows toasts through shared static instances, so repeated calls replace the current toast's text
 * instead of queueing new toasts. The image variant keeps one Toast but inflates a new view each
 * time, and both use the application context.
 */
package com.lorsano.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsano.R;

public class ToastUtil {
    private static Toast shortToast = null;
    private static Toast customToast = null;
    public static int defaultDuration = Toast.LENGTH_LONG;
    private static int toastSequence = 0;

    public static void showToast(Context context, CharSequence text, int duration) {
        // Gravity and duration are fixed when the first toast is made; later calls only change the
        // text, so their duration argument is ignored.
        if (shortToast == null) {
            shortToast = Toast.makeText(context.getApplicationContext(), text, duration);
            shortToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        } else {
            shortToast.setText(text);
        }
        shortToast.show();
    }

    public static void showImageToast(Context context, int imageRes, String text, int duration) {
        if (customToast == null) {
            customToast = new Toast(context.getApplicationContext());
            customToast.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER, 0, 0);
        }
        // A new view is inflated on every call and replaces the previous one; the duration
        // argument is not used.
        View view = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.image_toast_layout, null);
       customToast.setView(view);

        TextView textView = (TextView) view.findViewById(R.id.tv_toast);
        textView.setText(text);
        customToast.show();
    }
    public static void showNetworkError(Context context){
        ToastUtil.showToast(context, "网络连接失败，请稍候再试！", Toast.LENGTH_LONG);
    }

}
