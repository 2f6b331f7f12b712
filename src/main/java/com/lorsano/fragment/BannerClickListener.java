/*
 * Handles taps on home banner pages by reading the tapped entry from the home fragment's banner
 * list, through the owning banner callback, and choosing a screen by the entry's numeric type.
 * Types 1, 3 and 4 open the URI screen with the value and the type; type 2 opens goods details
 * with the value as the SKU id. Any other type, or a null value, does nothing.
 */
package com.lorsano.fragment;

import android.content.Intent;

import com.lorsano.activity.BannerUriActivity;
import com.lorsano.activity.GoodsDetailsAct;
import com.lorsano.bean.HomeBannerBean;
import com.lorsano.view.flashview.listener.BannerPageClickListener;

class BannerClickListener implements BannerPageClickListener {
    final HomeBannerCallback callback;

    BannerClickListener(HomeBannerCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onPageClick(int position) {
        // position is used directly as an index into fragment.banners, so it must be within that
        // list's range when the page is tapped.
        String type = ((HomeBannerBean.DataEntity) callback.fragment.banners.get(position)).getType();
        String value = ((HomeBannerBean.DataEntity) callback.fragment.banners.get(position)).getValue();
        if (Integer.valueOf(type) == 1 || Integer.valueOf(type) == 3
                || Integer.valueOf(type) == 4) {
            if (value != null) {
                Intent intent = new Intent(callback.fragment.getActivity(), BannerUriActivity.class);
                intent.putExtra("value", value);
                intent.putExtra("type", type);
                callback.fragment.startActivity(intent);
            }
        } else if (Integer.valueOf(type) == 2) {
            if (value != null) {
                Intent intent = new Intent(callback.fragment.getActivity(), GoodsDetailsAct.class);
                intent.putExtra("sku_id", value);
                callback.fragment.startActivity(intent);
            }
        }
    }

}
