/*
 * Opens the share dialog for the current goods with its title, brief and cover image, linking to
 * its product page.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.util.ShareDialog;
import com.umeng.socialize.media.UMImage;

class GoodsShareClickListener implements View.OnClickListener {
    final GoodsDetailsAct details;

    GoodsShareClickListener(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onClick(View view) {
        StringBuffer stringBuffer = new StringBuffer();
        stringBuffer.append("http://www.store.example");
        // The link is the store host plus /wap/product-<skuId>.html, e.g. skuId 42 gives a path
        // ending in /wap/product-42.html.
        stringBuffer.append("/wap/product-").append(details.skuId).append(".html");
        new ShareDialog(details, details.title, details.brief, stringBuffer.toString(), new UMImage(details.appContext, details.coverUrl), true, null).setClickListeners();
    }
}
