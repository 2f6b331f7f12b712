/*
 * Handles the reply to a change-bind-phone code request by reading rsp from the JSON that begins
 * at the first '{'. "succ" starts the countdown and toasts that the code was sent. Every other
 * outcome shows a network-error toast: no brace, a different rsp, or a transport error.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ChangeBindPhoneSendCodeCallback extends StringResponseCallback
{

	final ChangeBindPhoneActivity activity;

	ChangeBindPhoneSendCodeCallback(ChangeBindPhoneActivity activity)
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
			// post, not postDelayed, so the first countdown tick shows at once. From then on the
			// countdown reposts itself each second.
			activity.getCodeView.post(activity.task);
			ToastUtil.showToast(activity.appContext, "发送成功", Toast.LENGTH_SHORT);

		}
		else
		{
			ToastUtil.showNetworkError(activity.appContext);
		}

	}

	@Override
	public void onError(Call call, Exception e, int id)
	{
		super.onError(call, e, id);
		ToastUtil.showNetworkError(activity.appContext);
	}
}
