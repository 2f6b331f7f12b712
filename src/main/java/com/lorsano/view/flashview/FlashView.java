/*
 * Shows a list of image URLs as ViewPager pages through an inner adapter that reads the same list.
 * setImageUris replaces the list, and because getItemPosition returns POSITION_NONE, every page is
 * rebuilt. Each page's ImageView carries its position as a tag, and onClick hands that tag to the
 * page-click listener.
 */
package com.lorsano.view.flashview;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.lorsano.application.GlobalApplication;
import com.lorsano.view.flashview.listener.BannerPageClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Image banner: one swipeable page per image URL, loaded through the app's ImageLoader.
 */
public class FlashView extends ViewPager implements View.OnClickListener {

    private final List<String> imageUris = new ArrayList<>();
    private BannerPageClickListener pageClickListener;

    public FlashView(Context context) {
        this(context, null);
    }

    public FlashView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdapter(new ImagePagerAdapter());
    }

    /** Copies the list, so callers may keep adding to theirs and call this again. */
    public void setImageUris(List<String> uris) {
        imageUris.clear();
        imageUris.addAll(uris);
        // Rebuilds all pages, since the adapter reads imageUris directly.
        getAdapter().notifyDataSetChanged();
    }

    /** Callers pass the page-turn effect id 7; the pages always slide the ViewPager way. */
    public void setEffect(int effect) {
    }

    public void setOnPageClickListener(BannerPageClickListener listener) {
        pageClickListener = listener;
    }

    @Override
    public void onClick(View v) {
        if (pageClickListener != null) {
            // The tag is the page index set in instantiateItem.
            pageClickListener.onPageClick((Integer) v.getTag());
        }
    }

    private class ImagePagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return imageUris.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView is created for each page, fills it by cropping, and is returned as
            // the page key so isViewFromObject can compare by identity.
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            image.setTag(position);
            image.setOnClickListener(FlashView.this);
            container.addView(image);
            GlobalApplication app = GlobalApplication.getInstance();
            // The app's shared ImageLoader and display options fill the view.
            app.getImageLoader().displayImage(imageUris.get(position), image, app.getDisplayOptions());
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        /**
         * Rebuilding keeps each page's position tag and image in step with the new list.
         */
        @Override
        public int getItemPosition(Object object) {
            // Rebuild every page when the list changes.
            return POSITION_NONE;
        }
    }
}
