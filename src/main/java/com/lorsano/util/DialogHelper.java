/*
 * Shows and closes two kinds of dialog through static fields, so at most one of each kind is
 * tracked at a time. The loading dialog lives in okCancelDialog and is replaced or closed by
 * showLoadingDialog and dismissLoadingDialog. The OK/Cancel prompt lives in loadingDialog, with
 * okView and cancelView, and OkClickListener or CancelClickListener tear it down. For a tap on OK
 * to call back, an OkListener has to be set on loadingDialog after showOkCancelDialog returns.
 */
package com.lorsano.util;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.GlobalApplication;

/**
 * 对话框帮助类
 *
 */
public class DialogHelper {

    public static android.support.v7.app.AppCompatDialog okCancelDialog;
    public static OkCancelDialog loadingDialog;

    public static void showLoadingDialog(Context context, String message) {
        // Closes any loading dialog still showing, so repeated calls don't stack dialogs and the
        // field refers only to the newest one.
        if (okCancelDialog != null) {
            okCancelDialog.dismiss();
            okCancelDialog = null;
        }
        View view = LayoutInflater.from(context).inflate(R.layout.dialogview, null);
        LinearLayout loadingLayout = (LinearLayout) view.findViewById(R.id.dialog_view);
        TextView loadingMessage = (TextView) view.findViewById(R.id.tv_dialogtitle);
        loadingMessage.setText(message);
        okCancelDialog = new android.support.v7.app.AppCompatDialog(context, R.style.FullHeightDialog);
        // Touches outside the dialog don't close it, so it stays until dismissLoadingDialog or
        // another showLoadingDialog call.
        okCancelDialog.setCanceledOnTouchOutside(false);
        okCancelDialog.setContentView(loadingLayout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        okCancelDialog.show();
    }

    /**
     * Does nothing when no loading dialog is tracked, so it can be called any number of times.
     */
    public static void dismissLoadingDialog() {
        if (okCancelDialog != null) {
            okCancelDialog.dismiss();
            okCancelDialog = null;
        }
    }

    /**
     * Buttons of the current OK/Cancel dialog, set by showOkCancelDialog and cleared by the two
     * click listeners.
     */
    public static TextView okView, cancelView;

    public static void showOkCancelDialog(Context context, String message) {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_ok_cancel, null);
        LinearLayout loadingLayout = (LinearLayout) view.findViewById(R.id.layout_dialog);
        TextView loadingMessage = (TextView) view.findViewById(R.id.tv_title);
        loadingMessage.setText(message);
        okView = (TextView) view.findViewById(R.id.tv_ok);
        cancelView = (TextView) view.findViewById(R.id.tv_cancel);
        okView.setOnClickListener(new OkClickListener());
        cancelView.setOnClickListener(new CancelClickListener());
        loadingDialog = new OkCancelDialog(context, R.style.FullHeightDialog);
        // Blocks back-key and outside-touch dismissal, so the user closes this dialog only through
        // the OK or Cancel buttons.
        loadingDialog.setCancelable(false);
        // Width is 70% of GlobalApplication.screenWidth in integer math, e.g. 1080 * 7 / 10 = 756.
        loadingDialog.setContentView(loadingLayout, new LinearLayout.LayoutParams(GlobalApplication
                .screenWidth * 7 / 10, LinearLayout.LayoutParams.WRAP_CONTENT));
        loadingDialog.show();
    }

    /**
     * A plain Dialog that carries an optional OkListener, which OkClickListener calls before
     * dismissing.
     */
    public static class OkCancelDialog extends Dialog {

        public OkCancelDialog(Context context) {
            super(context);
        }

        public OkCancelDialog(Context context, int theme) {
            super(context, theme);
        }

        protected OkCancelDialog(Context context, boolean cancelable, DialogInterface
                .OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        /**
         * Package-private so OkClickListener can read it directly; when it is null, OK only closes
         * the dialog.
         */
        OkListener listener;

        public void setOkListener(OkListener listener) {
            this.listener = listener;
        }

        public interface OkListener {
            void onOk();
        }
    }

}
