/*
 * Handles the add-to-cart button on a product row. It parses the goods' stock string and, when
 * stock is above zero, passes the goods to the adapter's add-to-cart listener if one is set.
 */
package com.lorsano.adapter;

import android.view.View;
import android.widget.Toast;

import com.lorsano.bean.SymptomGoodsInfoBean;
import com.lorsano.util.ToastUtil;

class AddToCartClickListener implements View.OnClickListener {
    final SymptomResultAdapter adapter;
    final SymptomGoodsInfoBean goods;

    AddToCartClickListener(SymptomResultAdapter adapter, SymptomGoodsInfoBean goods) {
        this.adapter = adapter;
        this.goods=goods;
    }

    @Override
    public void onClick(View v) {
        // A stock of "0" or any negative count takes the else branch and shows the out-of-stock
        // toast.
        int store = Integer.valueOf(goods.getStore());
        if (store > 0) {
            if (adapter.addToCartListener != null) {
                adapter.addToCartListener.onAddToCart(goods);
            }
        } else {
            ToastUtil.showToast(adapter.context, "商品缺货,请稍后购买", Toast.LENGTH_LONG);
        }
    }
}
