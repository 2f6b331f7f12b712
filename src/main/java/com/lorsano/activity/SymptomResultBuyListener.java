/*
 * Adapter callback for a product's buy button. When logged in, it shows a loading dialog and calls
 * buyNow; otherwise it opens LoginActivity for a result under REQUEST_LOGIN and buys nothing.
 */
package com.lorsano.activity;

import android.content.Intent;

import com.lorsano.bean.SymptomGoodsInfoBean;

class SymptomResultBuyListener implements com.lorsano.adapter.SymptomResultAdapter.BuyListener {
    final SymptomResultActivity activity;
    SymptomResultBuyListener(SymptomResultActivity activity) {this.activity = activity;}

@Override
public void onBuy(SymptomGoodsInfoBean bean) {
    if (activity.isLogin)
    {
        activity.showLoadingDialog("");
        activity.buyNow(bean);
    }
    else
    {
        activity.startActivityForResult(new Intent(activity.appContext, LoginActivity.class), SymptomResultActivity.REQUEST_LOGIN);
    }
}
}
