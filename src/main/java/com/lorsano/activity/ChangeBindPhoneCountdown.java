/*
 * Runs the three-minute resend countdown on the activity's getCodeView. Each run above zero
 * disables the view, shows the seconds left and reposts activity.task after 1000 ms. A run at zero
 * re-enables the view, restores the label, removes pending posts and resets the count to 180.
 */
package com.lorsano.activity;

import com.lorsano.R;

class ChangeBindPhoneCountdown implements Runnable
{

	final ChangeBindPhoneActivity activity;
	int secondsLeft;

	ChangeBindPhoneCountdown(ChangeBindPhoneActivity activity)
	{
		this.activity = activity;
		secondsLeft = 180;
	}

	@Override
	public void run()
	{
		if (this.secondsLeft == 0)
		{
			activity.getCodeView.setEnabled(true);
			activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.font_black));
			activity.getCodeView.setText("获取验证码");
			activity.getCodeView.removeCallbacks(this);
			activity.getCodeView.removeCallbacks(activity.task);
			secondsLeft = 180;
		}
		else
		{
			activity.getCodeView.setEnabled(false);
			activity.getCodeView.setTextColor(activity.getResources().getColor(R.color.c999999));
			activity.getCodeView.setText("获取验证码(" + this.secondsLeft + ")");
			activity.getCodeView.postDelayed(activity.task, 1000);
		}

		// The decrement runs even right after the reset to 180, so the next countdown begins its
		// display at 179.
		this.secondsLeft--;
	}
}
