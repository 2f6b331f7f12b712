/*
 * Handles the reply to verifying the currently bound phone, using the JSON from the first '{'. On
 * a "succ" rsp it toasts, opens BindPhoneActivity and closes this screen. An access-token failure
 * in 'data' runs ChangeBindPhoneTokenRetry on a thread kept in activity.workerThread. Other
 * replies toast a code error, while a missing brace or a transport error toasts a network error.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ChangeBindPhoneVerifyCallback extends StringResponseCallback
{
	final ChangeBindPhoneActivity activity;

	ChangeBindPhoneVerifyCallback(ChangeBindPhoneActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onResponse(Object response, int id)
	{
		handleResponse((String) response, id);
	}

	@Override
	public void handleResponse(String response, int id)
	{
		super.handleResponse(response, id);
		int start = response.indexOf("{");
		if (start < 0)
		{
			ToastUtil.showNetworkError(activity.appContext);
			return;
		}
		String json = response.substring(start, response.length());

		String rsp = JsonUtils.getStringPath(json, "rsp");

		if (rsp.equals("succ"))
		{
			ToastUtil.showToast(activity.appContext, "验证成功", Toast.LENGTH_SHORT);
			// The bind screen is started before finish so that it takes over from this one.
			activity.startActivity(new Intent(activity.appContext, BindPhoneActivity.class));
			activity.finish();
		}
		else if ("accesstoken fail".equals(JsonUtils.getStringPath(json, "data")))
		{
			// token expired: log in again in the background, then retry
			activity.workerThread = new Thread(new ChangeBindPhoneTokenRetry(this));
			activity.workerThread.start();
		}
		else
		{
			ToastUtil.showToast(activity.appContext, "验证码错误", Toast.LENGTH_SHORT);
		}

	}

	@Override
	public void onError(Call call, Exception e, int id)
	{
		super.onError(call, e, id);
		ToastUtil.showNetworkError(activity.appContext);
	}
}
