/*
 * Opens the second goods detail fragment over the first when the first fragment's trigger fires.
 * It also makes the title bar and status bar fully opaque and sets the buttons transparent.
 */
package com.lorsano.activity;

import android.annotation.SuppressLint;
import android.os.Build;

import com.lorsano.R;
import com.lorsano.fragment.GoodsDetailFragment22;
import com.lorsano.fragment.GoodsDetailsFragment1;

class FragmentSwitchListener implements GoodsDetailsFragment1.TriggerListener {
    final GoodsDetailsAct details;

    FragmentSwitchListener(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    @SuppressLint({"CommitTransaction"})
    public void onTriggered() {
        GoodsDetailFragment22 goodsDetailFragment22 = new GoodsDetailFragment22();
        details.fragmentTransaction = details.fragmentManager.beginTransaction();
        if (goodsDetailFragment22.isAdded()) {
            details.fragmentTransaction.commit();
            return;
        }
        details.panelOpen = true;
        details.fragmentTransaction.add(R.id.first, goodsDetailFragment22);
        // Adding the fragment to the back stack lets a back press remove it again.
        details.fragmentTransaction.addToBackStack(null);
        details.fragmentTransaction.commit();
        details.mRl.getBackground().mutate().setAlpha(255);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            details.statusBarTint.setStatusBarAlpha(1.0f);
        }
        details.makeButtonsTransparent();
        // A count of 2 makes BackClickListener treat the title bar back button as a hardware back
        // press.
        details.count = 2;
    }
}
