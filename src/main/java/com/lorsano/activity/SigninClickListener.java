/*
 * Sends a sign-in request on click only while signedToday is false; once it is set, for example by
 * SigninCallback after a successful sign-in, a click just shows a notice.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.util.ToastUtil;

class SigninClickListener implements View.OnClickListener {
    final SigninActivity activity;

    SigninClickListener(SigninActivity activity) {
        this.activity = activity;
    }

    /**
     * 签到按钮点击事件，已签到和未签到之分。
     * 不同状态按钮做不同的动作处理
     */
    @Override
    public void onClick(View v) {
        if (!activity.signedToday) {
            //未签到，请求接口
            activity.requestSignIn();
        } else {
            //已经签到，提示消息
            ToastUtil.showToast(activity.context, "你今天已经签过到了\n连续签到获更多奖励",
                    3000);
        }
    }
}
