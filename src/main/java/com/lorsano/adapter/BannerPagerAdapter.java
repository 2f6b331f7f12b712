/*
 * Shows a list of image locations as full-screen banner pages in a ViewPager. The pager calls
 * instantiateItem to build one black-backed ImageView per visible position and destroyItem to
 * remove it again, and the page view itself is the key object the pager tracks.
 */
package com.lorsano.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorsano.util.ImageFileUtils;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends PagerAdapter {

    private List<String> urls = new ArrayList<>();
    private List<View> views = new ArrayList<>();

    public BannerPagerAdapter(List<String> urls) {
        this.urls = urls;
    }

    @Override
    public int getCount() {
        return urls.size();
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every existing page as stale after
        // notifyDataSetChanged, so all pages are rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Valid because instantiateItem returns the very view it adds to the container.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView ivImg = new ImageView(container.getContext());
        ivImg.setBackgroundColor(Color.BLACK);
        // The bitmap is decoded from the location string at 720 by 1280 each time a page is
        // created, because nothing is cached between pages.
        ivImg.setImageBitmap(ImageFileUtils.decodeScaledBitmap(urls.get(position), 720, 1280));
        container.addView(ivImg);

        return ivImg;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {

        container.removeView((View) object);

    }

}
