/*
 * Opens the linked article when a banner page on the prize forward screen is tapped, using the
 * page position to pick the image entry from the same bean the banners were built from.
 */
package com.lorsano.activity;

import android.content.Intent;

import com.lorsano.bean.PrizeForwardBean;
import com.lorsano.view.flashview.listener.BannerPageClickListener;

/**
 * 此类存在一个包可见
 */
class BannerClickListener implements BannerPageClickListener {

    final PrizeForwardActivity activity;
    final PrizeForwardBean bean;

    BannerClickListener(PrizeForwardActivity activity, PrizeForwardBean bean) {
        this.activity = activity;
        this.bean = bean;
    }

    @Override
    public void onPageClick(int position) {
        // A banner whose entry has no article id ignores the tap; the position must index this
        // same image list.
        if (bean.getData().getImage().get(position).getArticle_id() != null) {
            Intent intent = new Intent(activity, BannerUriActivity.class);
            intent.putExtra("type", "1");//1 表示文章
            intent.putExtra("value", bean.getData().getImage().get(position).getArticle_id());
            activity.startActivity(intent);
        }
    }

}
