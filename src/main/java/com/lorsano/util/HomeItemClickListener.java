/*
 * Turns a tap on a home list cell into a deferred lookup by handing the tapped Homeitem's skus
 * string and position to SkuLookupTask.
 */
package com.lorsano.util;

import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;

import com.lorsano.bean.Homeitem;

import java.util.List;

class HomeItemClickListener implements
		android.widget.AdapterView.OnItemClickListener {
	final RandomGoodsCallback callback;
	final List items;

	HomeItemClickListener(final RandomGoodsCallback callback, final List items) {
		this.callback = callback;
		this.items = items;
	}

	@Override
	public void onItemClick(final AdapterView<?> parent, final View view,
			final int position, final long id) {
		final String skus = ((Homeitem) items.get(position)).getSkus();
		// The new Handler binds to the calling thread's looper, so the task runs later on that
		// same thread.
		final Handler handler = new Handler();
		handler.post(new SkuLookupTask(this, skus, position));

	}
}
