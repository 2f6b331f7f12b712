/*
 * Adds the shown goods to a cart when the add button is tapped. Logged-in users go through the
 * activity's server request, and other users get a one-unit entry saved in the local cart store.
 * Goods that cannot be bought only produce a toast.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.cart.ShoppingCartDb;
import com.lorsano.util.ToastUtil;

class AddCartClickListener implements View.OnClickListener {
    final GoodsDetailsAct details;

    AddCartClickListener(GoodsDetailsAct goodsDetailsAct) {
        details = goodsDetailsAct;
    }

    @Override
    public void onClick(View view) {
        // Stock is checked before login state, so an item that cannot be bought is never saved
        // locally or sent.
        if (details.canBuy) {
            if (details.isLogin) {
                details.addToCart();
                return;
            }
            // Not logged in: keep the item in the local cart.
            ShoppingGoodsBean shoppingGoodsBean = new ShoppingGoodsBean();
            shoppingGoodsBean.setName(details.title);
            shoppingGoodsBean.setProduct_id(details.skuId);
            shoppingGoodsBean.setGoods_id(details.goodsId);
            shoppingGoodsBean.setPrice(details.price);
            // A local entry always starts at quantity one, so its total price is set to the unit
            // price.
            shoppingGoodsBean.setQuantity("1");
            shoppingGoodsBean.setTotal_price(details.price);
            shoppingGoodsBean.setPic(details.coverUrl);
            ShoppingCartDb.getInstance(details).save(shoppingGoodsBean);
            ToastUtil.showImageToast(details, R.mipmap.pay_success, "加入成功,在购物车等亲~", Toast.LENGTH_LONG);
        } else
            ToastUtil.showToast(details, "商品缺货,请稍后购买", Toast.LENGTH_LONG);
    }
}
