/*
 * Fills the recommendation grid myGv with random goods, shows mRecommend if it exists, and scrolls
 * mScro back to the top.
 */
package com.lorsano.fragment;

import android.view.View;

import com.lorsano.util.ShopApi;

class GoodsDetailsLayoutRunnable implements Runnable {

    final GoodsDetailsFragment fragment;

    GoodsDetailsLayoutRunnable(GoodsDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        ShopApi.loadRandomGoods(fragment.getActivity(), fragment.myGv);
        if (fragment.mRecommend != null)
            fragment.mRecommend.setVisibility(View.VISIBLE);
        if (fragment.mScro != null)
            fragment.mScro.smoothScrollTo(0, 0);
    }
}
