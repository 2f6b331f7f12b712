/*
 * Handles the home banner reply: a success reply is handed to HomeFragment.onBannerLoaded, and
 * whatever the reply, the banner's effect and page click listener are set afterwards.
 */
package com.lorsano.fragment;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

class HomeBannerCallback extends StringResponseCallback {
    final HomeFragment fragment;

    HomeBannerCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp != null
                && rsp.equals("succ")) {
            fragment.onBannerLoaded(response);
        }
        fragment.mBanner.setEffect(7);
        // The new listener reads fragment.banners when a page is tapped, not at the time it is set
        // here.
        fragment.mBanner.setOnPageClickListener(new BannerClickListener(this));
    }

}
