package com.lorsano.view.flashview.listener;

/**
 * Tap on a FlashView page; position indexes the image list last given to setImageUris.
 */
public interface BannerPageClickListener {
    void onPageClick(int position);
}
