/*
 * Supplies pages to a ViewPager of product images: one ImageView per URL, loaded through the
 * application's shared image loader, followed by one extra hint page inflated from a layout. The
 * page view itself is returned as the key object, so isViewFromObject is a plain identity check
 * and destroyItem removes that same view. The hint page's ImageView and TextView are exposed as
 * public fields, which stay null until the pager first creates the last page.
 */
package com.lorsano.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.GlobalApplication;

import java.util.ArrayList;
import java.util.List;

public class GoodsTopPagerAdapter extends PagerAdapter {

    private List<String> images = new ArrayList<>();

    public List<String> getImages() {
        return images;
    }

    public void setImages(List<String> images) {
        // Replaces the list without notifying the pager; the page count changes only once the
        // caller calls notifyDataSetChanged.
        this.images = images;
    }

    // One page per image plus a trailing hint page
    @Override
    public int getCount() {
        return images.size() + 1;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check holds because instantiateItem returns the view it added to the
        // container.
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public ImageView hintImage;
    public TextView hintText;

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        // Positions 0 to images.size()-1 are image pages, and position images.size() is the hint
        // page; for example, with 3 images position 3 is the hint.
        if (position < images.size()) {
            view = new ImageView(container.getContext());
            String imageUrl = images.get(position);
            // The URL is displayed with the application's shared display options, so these pages
            // use the same caching and placeholders as the app's other images.
            GlobalApplication.getInstance().getImageLoader().displayImage(imageUrl, (ImageView) view,
                    GlobalApplication.getInstance().getDisplayOptions());

            container.addView(view);
        } else {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.goods_top_viewpager_adapter_hint, container, false);
            // These fields are reassigned each time the hint page is inflated again, so they
            // always point at the latest hint page instance.
            hintImage = (ImageView) view.findViewById(R.id.iv_hint);
            hintText = (TextView) view.findViewById(R.id.tv_hint);

            container.addView(view);
        }

        return view;
    }


}
