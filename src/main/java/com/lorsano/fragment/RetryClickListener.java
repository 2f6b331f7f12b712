/*
 * Click listener that runs the fragment's collect handler on each click, the same handler
 * ActionClickListener calls.
 */
package com.lorsano.fragment;

import android.view.View;

class RetryClickListener implements View.OnClickListener{
    final GoodsDetailsFragment1 fragment;

    RetryClickListener(GoodsDetailsFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
       public void onClick(View v) {
        fragment.onCollectClick();
    }
}
