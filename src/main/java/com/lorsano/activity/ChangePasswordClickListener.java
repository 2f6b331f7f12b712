/*
 * On click, runs the password change only when the activity's checkInput accepts the entered
 * values.
 */
package com.lorsano.activity;

import android.view.View;

class ChangePasswordClickListener implements View.OnClickListener
{
	final ChangePasswordActivity activity;
	ChangePasswordClickListener(ChangePasswordActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		if (activity.checkInput())
		{
			activity.changePassword();
		}
	}
}
