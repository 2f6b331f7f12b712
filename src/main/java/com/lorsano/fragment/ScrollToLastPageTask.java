/*
 * Runnable that resets the fragment's action listener and then moves the banner pager to the item
 * at index count minus two.
 */
package com.lorsano.fragment;

class ScrollToLastPageTask implements Runnable{
    final GoodsDetailsFragment1 fragment;

    ScrollToLastPageTask(GoodsDetailsFragment1 fragment) {
        this.fragment = fragment;
    }

    public void run() {
        fragment.actionListener.reset();
        fragment.mViewPager.setCurrentItem(fragment.bannerAdapter.getCount() - 2);
    }
}
