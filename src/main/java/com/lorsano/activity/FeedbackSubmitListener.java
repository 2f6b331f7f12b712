/*
 * Checks feedback before sending. The text needs at least 10 characters, and the phone must either
 * be empty or pass isMobilePhone. Only then does initAll run; otherwise a toast names the problem.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.Toast;

import com.lorsano.util.CommonUtil;
import com.lorsano.util.ToastUtil;

/**
 * 反馈提交点击监听
 */
class FeedbackSubmitListener implements View.OnClickListener {

    private final FeedbackActivity activity;

    FeedbackSubmitListener(FeedbackActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.suggestion = activity.contentEdit.getText().toString();
        activity.phone = activity.phoneEdit.getText().toString();
        // Example: a 9-character suggestion is refused whatever the phone; 10 characters with an
        // empty phone is sent.
        if (activity.suggestion.length() >= 10) {
            if (activity.phone.isEmpty() || CommonUtil.isMobilePhone(activity.phone)) {
                activity.initAll();
            } else {
                ToastUtil.showToast(activity.appContext, "请填写正确的手机号", Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.showToast(activity.appContext, "反馈意见不能少于十个字", Toast.LENGTH_SHORT);
        }
    }
}
