/*
 * Opens the article detail screen for a tapped list row. The row comes from whichever of the four
 * tab lists matches selectedTabIndex, and its id, title, summary and image link are passed as
 * extras.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;

import com.lorsano.view.recycler.BaseRecyclerAdapter;

/**
 * 此类存在一个包可见
 */
class PrizeItemClickListener implements BaseRecyclerAdapter.OnItemClickListener {

    final PrizeForwardActivity activity;

    PrizeItemClickListener(PrizeForwardActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(View v, int position) {
        // The position indexes the selected tab's list, so selectedTabIndex must match the list
        // the adapter shows; any other index reuses the item selected before.
        if (activity.selectedTabIndex == 0) {
            activity.selectedItem = activity.listItems.get(position);
        } else if (activity.selectedTabIndex == 1) {
            activity.selectedItem = activity.pendingItems.get(position);
        } else if (activity.selectedTabIndex == 2) {
            activity.selectedItem = activity.newsItems.get(position);
        } else if (activity.selectedTabIndex == 3) {
            activity.selectedItem = activity.moreItems.get(position);
        }

        String articleId = activity.selectedItem.getArticle_id();
        //这里往文章详情传文章名字、ID、简介、图片链接
        String articleTitle = activity.selectedItem.getTitle();
        String desContent = activity.selectedItem.getContent();
        String articleImgUrl = activity.selectedItem.getImg();
        Intent intent = new Intent(activity, PrizeContenActivity.class);
        intent.putExtra("news_id", articleId);
        intent.putExtra("title", articleTitle);
        intent.putExtra("content", desContent);
        intent.putExtra("img", articleImgUrl);
        // Rows without an article id are ignored, although the intent has already been built.
        if (articleId != null) {
            activity.startActivity(intent);
        }
    }

}
