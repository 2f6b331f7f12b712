/*
 * Handles the reply to a password change. When rsp is "succ" it reads data.status and data.message
 * and always toasts the server's message. Only a status of the string "true" also saves the new
 * password and closes the activity. Any other rsp, a reply without a brace, or a transport error
 * toasts a network error.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ChangePasswordSubmitCallback extends StringResponseCallback
{
	final ChangePasswordActivity activity;

	ChangePasswordSubmitCallback(ChangePasswordActivity activity)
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
			String status = JsonUtils.getStringPath(json, "data", "status");
			String message = JsonUtils.getStringPath(json, "data", "message");

			if (status.equals("true"))
			{
				// activity.newPassword is stored under the "password" key only after the server
				// confirms the change. A rejected change leaves the stored password as it was.
				PreferenceStore.getInstance(activity.appContext).putString("password", activity.newPassword);
				activity.finish();
			}

			ToastUtil.showToast(activity.appContext, message, Toast.LENGTH_SHORT);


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
