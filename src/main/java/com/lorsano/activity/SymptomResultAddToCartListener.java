/*
 * Adapter callback for a product's add-to-cart button. A logged-in user gets a loading dialog and
 * a server request with clearing false; for a guest the item goes to the activity's addToCart.
 */
package com.lorsano.activity;

import com.lorsano.bean.SymptomGoodsInfoBean;

class SymptomResultAddToCartListener implements com.lorsano.adapter.SymptomResultAdapter.AddToCartListener {
    final SymptomResultActivity activity;
    SymptomResultAddToCartListener(SymptomResultActivity activity) {this.activity = activity;}

@Override
public void onAddToCart(SymptomGoodsInfoBean bean) {
    if (activity.isLogin)
    {
        activity.showLoadingDialog("");
        activity.addToCartRemote(bean, false);
    }
    else
    {
        activity.addToCart(bean);
    }
}
}
