/*
 * Passes scroll changes from the custom scroll view on to the fragment's scroll listener, adding a
 * threshold equal to two thirds of the view pager's current height.
 */
package com.lorsano.fragment;

import android.widget.ScrollView;

import com.lorsano.view.dragLayoutView.CustScrollTopView;

class ScrollForwarder implements CustScrollTopView.OnScrollListener{
    final GoodsDetailsFragment1 fragment;

    ScrollForwarder(GoodsDetailsFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
       public void onScrollChanged(ScrollView scrollView, int x, int y, int oldx, int oldy) {
        // Integer arithmetic: a 900 px pager gives 900 * 2 / 3 = 600; multiplying first keeps 2 /
        // 3 from truncating to zero.
        fragment.scrollListener.handleScroll(x, y, oldx, oldy,
                fragment.mViewPager.getHeight() * 2 / 3);
    }
}
