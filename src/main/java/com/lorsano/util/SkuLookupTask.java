/*
 * Runs on the Handler's thread after a home cell tap. It decodes the tapped item's skus and images
 * and opens GoodsDetailsAct for its first SKU, passing sku_id and iid as extras.
 */
package com.lorsano.util;

import android.content.Intent;

import com.lorsano.activity.GoodsDetailsAct;
import com.lorsano.bean.HomeImgs;
import com.lorsano.bean.Homeitem;
import com.lorsano.bean.Homeskus;

import java.util.List;

class SkuLookupTask implements java.lang.Runnable {
	final HomeItemClickListener outer;
	final String skus;
	final int position;
	public String iid;
	public String skuId;

	SkuLookupTask(final HomeItemClickListener listener, final String skus,
			final int position) {
		this.outer = listener;
		this.skus = skus;
		this.position = position;
	}

	@Override
	public void run() {
		final List<Homeskus> homeskus = JsonUtils.fromJsonList(skus,
				Homeskus.class);
		final List<HomeImgs> homeImages = JsonUtils.fromJsonListPath(
				((Homeitem) outer.items.get(position)).getItem_imgs(), HomeImgs.class);
		// If either list is null or empty, nothing opens; only the first SKU is used.
		if (homeskus != null && homeskus.size() >= 1 && homeImages != null
				&& homeImages.size() >= 1) {

			// The ids are also kept in the public fields iid and skuId.
			skuId = homeskus.get(0).getSku_id();
			iid = homeskus.get(0).getIid();

			final Intent intent = new Intent(outer.callback.context, GoodsDetailsAct.class);
			intent.putExtra("sku_id", skuId);
			intent.putExtra("iid", iid);
			outer.callback.context.startActivity(intent);
		}
	}
}
