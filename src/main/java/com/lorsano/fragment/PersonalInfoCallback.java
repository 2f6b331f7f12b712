/*
 * Loads the member profile into the personal fragment. After text before the first '{' is trimmed,
 * a "succ" reply copies values from the data object onto the fragment and calls refreshUserInfo.
 * "accesstoken fail" starts PersonalTokenRetry on fragment.loadThread, which logs in again and
 * reloads. Other replies and transport errors show a network error.
 */
package com.lorsano.fragment;

import okhttp3.Call;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

class PersonalInfoCallback extends StringResponseCallback {

    final PersonalFragment fragment;

    PersonalInfoCallback(PersonalFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Drops anything before the first '{' so the JSON helpers see an object. A non-null body
        // without a '{' is left as it is.
        if (response != null && response.indexOf("{") >= 0) response = response.substring(response.indexOf("{"), response.length());
        Log2.logDebug(response);
        if ("succ".equals(JsonUtils.getStringPath(response, "rsp"))) {
            // Each field takes the data key written on its own line, and several field names
            // differ from their keys, so when changing one, go by the key.
            fragment.userName = JsonUtils.getStringPath(response, "data", "uname");
            fragment.picUrl = JsonUtils.getStringPath(response, "data", "pic");
            fragment.sex = JsonUtils.getStringPath(response, "data", "sex");
            // point is read as an int and stored as its decimal text; for example, 120 becomes
            // "120".
            fragment.integral = String.valueOf(JsonUtils.getIntPath(response, "data", "point"));
            fragment.mobile = JsonUtils.getStringPath(response, "data", "member_lv");
            fragment.birthday = JsonUtils.getStringPath(response, "data", "birthday");
            fragment.nickname = JsonUtils.getStringPath(response, "data", "referrals_code");
            fragment.memberLevel = JsonUtils.getStringPath(response, "data", "levelname");
            fragment.address = JsonUtils.getStringPath(response, "data", "mobile");
            fragment.email = JsonUtils.getStringPath(response, "data", "dietitian");
            fragment.refreshUserInfo();
        } else {
            String error = JsonUtils.getStringPath(response, "data");
            if ("accesstoken fail".equals(error)) {
                fragment.loadThread = new Thread(new PersonalTokenRetry(PersonalInfoCallback.this));
                fragment.loadThread.start();
            } else {
                ToastUtil.showNetworkError(fragment.getActivity());
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(fragment.getActivity());
    }

}
