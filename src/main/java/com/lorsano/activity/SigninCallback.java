/*
 * Handles the reply to a sign-in request for SigninActivity, after trimming text before the first
 * brace. A succ reply shows the server message, reloads member info, shows the streak as one more
 * day, marks today as signed and starts the animation. An access-token failure starts
 * AccessTokenRefreshTask on a new thread, and any other failure shows the server's res message.
 */
package com.lorsano.activity;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.RelativeSizeSpan;
import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class SigninCallback extends StringResponseCallback {
    final SigninActivity activity;

    SigninCallback(SigninActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(activity.context);
            return;
        }
        response = response.substring(start, response.length());
        Log2.logDebug(response);
        String result = JsonUtils.getStringPath(response, "rsp");
        if (result.equals("succ")) {
            // 签到成功
            String res = JsonUtils.getStringPath(response, "data");
            ToastUtil.showToast(activity.context, res, Toast.LENGTH_SHORT);

            activity.loadMemberInfo();
            // The streak is shown locally as continuousDays plus one; a numeric continuousDays of
            // 4 gives the text 5天, and the span shrinks only its last character to 0.267 of normal
            // size.
            SpannableString s1 = new SpannableString(activity.continuousDays
                    + 1 + "天");
            s1.setSpan(new RelativeSizeSpan(0.267f),
                    s1.length() - 1, s1.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            activity.continueSigninView.setText(s1);
            activity.signinView.setText("已签到");
            // Setting this makes SigninClickListener show a notice instead of sending another
            // request.
            activity.signedToday = true;
            activity.startAnimation();
        } else if ("accesstoken fail".equals(JsonUtils.getStringPath(response, "data"))) {
            //accesstoken 失效，刷新后重试
            activity.tokenThread = new Thread(new AccessTokenRefreshTask(this));
            activity.tokenThread.start();
        } else {
            String res = JsonUtils.getStringPath(response, "res");
            ToastUtil.showToast(activity.context, res, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);

        ToastUtil.showNetworkError(activity.context);
    }
}
