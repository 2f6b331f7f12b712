/*
 * Click listener that forwards every click on its view to the details fragment's onCollectClick
 * handler, whichever view fired it.
 */
package com.lorsano.fragment;

import android.view.View;

class ActionClickListener implements View.OnClickListener {
    final GoodsDetailsFragment1 fragment;

    ActionClickListener(GoodsDetailsFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
       public void onClick(View v) {
        fragment.onCollectClick();

    }
}
