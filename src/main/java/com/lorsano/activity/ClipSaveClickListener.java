/*
 * On click, shows the activity's loading dialog and moves the clip-and-save work onto a new thread
 * running ClipSaveRunnable.
 */
package com.lorsano.activity;

import android.view.View;

class ClipSaveClickListener implements View.OnClickListener
{
	final ClipActivity activity;

	ClipSaveClickListener(ClipActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(View v)
	{
		activity.showLoadingDialog("");
		new Thread(new ClipSaveRunnable(this)).start();
	}
}
