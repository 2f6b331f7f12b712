/*
 * Handles the buy button. Users who are not logged in go to the login screen for a REQUEST_LOGIN
 * result, logged-in users with stock go to fastBuy, and the rest get an out-of-stock toast.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.lorsano.util.ToastUtil;

class BuyClickListener implements View.OnClickListener {
    final GoodsDetailsAct details;

    BuyClickListener(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onClick(View view) {
        if (!details.isLogin) {
            details.startActivityForResult(new Intent(details, LoginActivity.class), GoodsDetailsAct.REQUEST_LOGIN);
        } else if (details.canBuy) {
            details.fastBuy();
        } else {
            ToastUtil.showToast(details, "商品缺货,请稍后购买", Toast.LENGTH_LONG);
        }
    }
}
