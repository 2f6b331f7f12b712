package com.lorsano.adapter;

import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class EditRemoveCallback extends StringResponseCallback {
    final ShoppingEditAdapter adapter;
    final ShoppingGoodsBean goods;

    EditRemoveCallback(ShoppingEditAdapter adapter, ShoppingGoodsBean goods) {
        this.adapter = adapter;
        this.goods = goods;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Text before the first "{" is dropped before JSON parsing. A response with no "{" shows a
        // network error.
        int start = response.indexOf("{");
        if (start < 0) {
            ToastUtil.showNetworkError(adapter.context);
            return;
        }
        String jsonStr = response.substring(start, response.length());
        // An expired token triggers an auto-login and retry through EditRemoveTokenRetry. Any
        // other failure only shows the network error.
        if (JsonUtils.getStringPath(jsonStr, "rsp")
                .equals("fail")) {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(jsonStr,
                    "data"))) {
                //自动重新登录，获取新的accessToken，删除操作重新一次
                new Thread(new EditRemoveTokenRetry(this)).start();
            } else {
                ToastUtil.showNetworkError(adapter.context);
            }
        } else {
            //删除成功
            adapter.goodsList.remove(goods);
            // The row was removed by object, so it is correct even if positions shifted while the
            // request was in flight.
            adapter.notifyDataSetChanged();
            if (adapter.deleteListener != null) {
                adapter.deleteListener.onDelete();
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(adapter.context);
    }
}
