/*
 * Handles the reply to the clear-cart request that starts checkout from the symptom result screen.
 * On success it empties shoppingGoods, then walks goods: for each entry it sends an add-to-cart
 * request flagged as clearing and builds a matching ShoppingGoodsBean for the order screen. An
 * expired token reruns clearCart through SymptomClearingRetryTask.
 */
package com.lorsano.activity;

import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class SymptomClearingListCallback extends StringResponseCallback {
    final SymptomResultActivity activity;
    SymptomClearingListCallback(SymptomResultActivity activity) {this.activity = activity;}

@Override
public void onResponse(Object response, int id) {
    handleResponse((String) response, id);
}

@Override
public void handleResponse(String response, int id) {
    super.handleResponse(response, id);
    int start = response.indexOf("{");
    if (start < 0)
    {
        ToastUtil.showNetworkError(activity.appContext);
        return;
    }
    String json = response.substring(start, response.length());
    String rsp = JsonUtils.getStringPath(json, "rsp");
    // Only an explicit "fail" is handled as an error; any other rsp value falls through to the
    // checkout branch.
    if (rsp.equals("fail"))
    {
        if ("accesstoken fail".equals(JsonUtils.getStringPath(json, "data"))) // acctoken失效
        {
            activity.workerThread = new Thread(new SymptomClearingRetryTask(this));
            activity.workerThread.start();
        }
        else
        {
            ToastUtil.showNetworkError(activity.appContext);
        }
    }
    else
    {
        // Cleared first so a repeated checkout does not carry entries left from an earlier batch.
        activity.shoppingGoods.clear();
        for (int i = 0; i < activity.goods.size(); i++)
        {
            // Each of these calls is answered through a SymptomCartAddCallback with clearing set
            // to true.
            activity.addToCartRemote(activity.goods.get(i), true);

            ShoppingGoodsBean bean = new ShoppingGoodsBean();
            bean.setName(activity.goods.get(i).getName());
            bean.setPrice(activity.goods.get(i).getPrice());
            bean.setGoods_id(activity.goods.get(i).getGoods_id());
            bean.setProduct_id(activity.goods.get(i).getProduct_id());
            bean.setPic(activity.goods.get(i).getThumb_image());
            bean.setQuantity(String.valueOf(activity.goods.get(i).getQuantity()));
            activity.shoppingGoods.add(bean);
        }
    }
}

@Override
public void onError(Call call, Exception e, int id) { super.onError(call, e, id); ToastUtil.showNetworkError(activity.appContext); }
}
