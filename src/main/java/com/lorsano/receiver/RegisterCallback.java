/*
 * Handles the reply to the device-registration request sent by the JPush receiver: it logs the
 * reply, and logs a success line when the reply's rsp field is succ.
 */
package com.lorsano.receiver;

import android.util.Log;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

class RegisterCallback extends StringResponseCallback{
    final MyJPushReceiver receiver;

    RegisterCallback(MyJPushReceiver receiver) {
        this.receiver = receiver;
    }

    @Override
       public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Anything before the first brace is cut off so parsing starts at the JSON object, as with
        // leading text before {...}; a reply with no brace is ignored.
        int start = response.indexOf("{");
        if (start < 0) {
            return;
        }
        response = response.substring(start, response.length());
        Log.i("Mark", response);
        if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
            Log.i("Mark", "JPush用户注册成功");
        }
    }

    @Override
       public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

}
