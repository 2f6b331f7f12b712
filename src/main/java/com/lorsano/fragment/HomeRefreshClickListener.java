/*
 * Retries the whole home screen on click: it requests the banner, the categories and the goods
 * list again, then shows the loading dialog that the classify and grid callbacks close.
 */
package com.lorsano.fragment;

import android.view.View;

import com.lorsano.util.DialogHelper;

class HomeRefreshClickListener implements View.OnClickListener {
    final HomeFragment fragment;

    HomeRefreshClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadBanner();
        fragment.loadClassify();
        fragment.loadGoodsList();
        DialogHelper.showLoadingDialog(fragment.getActivity(), null);
    }
}
