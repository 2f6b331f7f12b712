/*
 * Click listener that swallows clicks on its view without taking any action, while holding a
 * reference to the details fragment.
 */
package com.lorsano.fragment;

import android.view.View;

class IdleClickListener implements View.OnClickListener {
    final GoodsDetailsFragment1 fragment;

    IdleClickListener(GoodsDetailsFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
       public void onClick(View v) {
        //DO NOTHING
    }
}
