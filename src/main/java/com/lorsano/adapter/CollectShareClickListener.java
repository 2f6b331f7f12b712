/*
 * Opens the share dialog for a favourite product when its share icon is tapped, building the
 * product page address from the product id and using the product's small image as the share image.
 */
package com.lorsano.adapter;

import android.view.View;

import com.lorsano.bean.CollectGoodsBaen;
import com.lorsano.util.ShareDialog;

class CollectShareClickListener implements View.OnClickListener {

    final CollectGoodsAdapter adapter;
    final int position;

    CollectShareClickListener(CollectGoodsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        CollectGoodsBaen temp = adapter.goods.get(position);
        StringBuffer buffer = new StringBuffer();
        // The page address is the site base, then "/product-", then the product id, then ".html";
        // for example, product id 42 gives ".../product-42.html".
        buffer.append("http://www.health-shop.example").append("/product-").append(temp.getProduct_id()).append(".html");
        com.umeng.socialize.media.UMImage image = new com.umeng.socialize.media.UMImage(adapter.context, temp.getGoods_pic().getS_url());
        // The title is a fixed prefix followed by the goods name, and the description is a fixed
        // slogan.
        new ShareDialog(adapter.context, "乐活商城——" + temp.getGoods_name(), "乐活商城，一切为了人民建康，延长国民平均寿命10年！", buffer.toString(), image, true, null).setClickListeners();
    }
}
