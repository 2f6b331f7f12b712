/*
 * Handles the buy button on a product row. It parses the goods' stock string and, with stock above
 * zero, passes the goods to the adapter's buy listener if one is set. At zero or below, it shows a
 * long out-of-stock toast.
 */
package com.lorsano.adapter;

import android.view.View;
import android.widget.Toast;

import com.lorsano.bean.SymptomGoodsInfoBean;
import com.lorsano.util.ToastUtil;

class BuyClickListener implements View.OnClickListener {
    final SymptomResultAdapter adapter;
    final SymptomGoodsInfoBean goods;

    BuyClickListener(SymptomResultAdapter adapter, SymptomGoodsInfoBean goods) {
        this.adapter = adapter;
        this.goods=goods;
    }

    @Override
    public void onClick(View v) {
        int store = Integer.valueOf(goods.getStore());
        if (store > 0) {
            if (adapter.buyListener != null) {
                adapter.buyListener.onBuy(goods);
            }
        } else {
            ToastUtil.showToast(adapter.context, "商品缺货,请稍后购买", Toast.LENGTH_LONG);
        }
    }
}
