/*
 * Runs the three-minute resend countdown on the activity's getCodeText view. Each run that starts
 * above zero disables the view, shows the remaining seconds and reposts activity.task one second
 * later. A run at zero re-enables the view, restores the plain label, cancels pending posts and
 * resets the count to 180.
 */
package com.lorsano.activity;

import com.lorsano.R;

class BindPhoneCountdown implements Runnable
{

	final BindPhoneActivity activity;
	int              secondsLeft;

	BindPhoneCountdown(BindPhoneActivity activity)
	{
		this.activity = activity;
		secondsLeft = 180;
	}

	@Override
	public void run()
	{
		if (this.secondsLeft == 0)
		{
			activity.getCodeText.setEnabled(true);
			activity.getCodeText.setTextColor(activity.getResources().getColor(R.color.font_black));
			activity.getCodeText.setText("获取验证码");
			activity.getCodeText.removeCallbacks(this);
			activity.getCodeText.removeCallbacks(activity.task);
			secondsLeft = 180;
		}
		else
		{
			activity.getCodeText.setEnabled(false);
			activity.getCodeText.setTextColor(activity.getResources().getColor(R.color.c999999));
			activity.getCodeText.setText("获取验证码(" + this.secondsLeft + ")");
			activity.getCodeText.postDelayed(activity.task, 1000);
		}

		// The decrement also runs after the reset, so the count is 179 when the next countdown
		// starts. That first tick then shows 179 rather than 180.
		secondsLeft--;
	}
}
