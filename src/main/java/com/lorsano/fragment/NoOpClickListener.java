/*
 * Click listener for the details fragment whose onClick is empty, so a click on its view has no
 * effect.
 */
package com.lorsano.fragment;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{
    final GoodsDetailsFragment1 fragment;

    NoOpClickListener(GoodsDetailsFragment1 fragment) {
        this.fragment = fragment;
    }

    @Override
       public void onClick(View v) {
        //DO NOTHING
    }
}
