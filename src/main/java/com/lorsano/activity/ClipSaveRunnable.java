/*
 * Runs off the UI thread. It takes the clipped bitmap from the activity's clip layout and writes
 * it through ImageFileUtils into the image directory, naming the file with the current millisecond
 * timestamp. It then dismisses the loading dialog and hands the path back as the "path" extra with
 * RESULT_OK. Finally it finishes the activity and recycles the bitmap.
 */
package com.lorsano.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.lorsano.util.ImageFileUtils;
import com.lorsano.util.StorageUtil;

class ClipSaveRunnable implements Runnable
{
	final ClipSaveClickListener owner;

	ClipSaveRunnable(ClipSaveClickListener owner)
	{
		this.owner = owner;
	}

	@Override
	public void run()
	{
		Bitmap clippedBitmap = owner.activity.clipLayout.getClippedBitmap();
		
		StringBuilder path = new StringBuilder();
		path.append(StorageUtil.getImageDirectory()).append("/");
		path.append(System.currentTimeMillis()).append(".png");
		
		ImageFileUtils.saveBitmapAsJpeg(clippedBitmap, path.toString());
		
		owner.activity.dismissLoadingDialog();
		
		Intent intent = new Intent();
		intent.putExtra("path", path.toString());
		
		owner.activity.setResult(Activity.RESULT_OK, intent);
		owner.activity.finish();
		
		clippedBitmap.recycle();
	}
}
