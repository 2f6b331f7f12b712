/*
 * Loads the collected goods list into MyCollectActivity from a reply cut to its first brace. On
 * success the goods under data.goods feed the adapter, and the empty text and icon are hidden or
 * shown. An access-token failure starts CollectTokenRetryTask, and other replies or transport
 * errors show a network error.
 */
package com.lorsano.activity;

import android.view.View;

import com.lorsano.bean.CollectGoodsBaen;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import java.util.ArrayList;

import okhttp3.Call;

class MyCollectCallback extends StringResponseCallback {
  final MyCollectActivity activity;

  MyCollectCallback(MyCollectActivity myCollectActivity) {
    activity = myCollectActivity;
  }

  @Override
  public void onResponse(Object response, int id) {
    handleResponse((String) response, id);
  }

  @Override
  public void handleResponse(String response, int id) {
    super.handleResponse(response, id);

    int start = response.indexOf("{");
    if (start < 0) {
      // Every exit except the token retry closes the loading dialog.
      activity.dismissLoadingDialog();
      ToastUtil.showNetworkError(activity.appContext);
      return;
    }
    response = response.substring(start, response.length());
    if (JsonUtils.getStringPath(response, "rsp").equals("succ")) {
      activity.collectGoods = JsonUtils
          .fromJsonListPath(response, CollectGoodsBaen.class, "data", "goods");
      if (activity.collectGoods != null && activity.collectGoods.size() > 0) {
        activity.emptyText.setVisibility(View.GONE);
        activity.emptyIcon.setVisibility(View.GONE);
      } else {
        // A null or empty result becomes an empty list, so the adapter and item clicks get a list
        // rather than null.
        activity.collectGoods = new ArrayList<>();
        activity.emptyText.setVisibility(View.VISIBLE);
        activity.emptyIcon.setVisibility(View.VISIBLE);
      }
      activity.collectAdapter.setGoods(activity.collectGoods);
      activity.collectAdapter.notifyDataSetChanged();
      activity.dismissLoadingDialog();
    } else if ("accesstoken fail"
        .equals(JsonUtils.getStringPath(response, "data"))) {
      // The loading dialog stays open on this path, since the retry task calls initAll to load the
      // list again.
      activity.workerThread = new Thread(new CollectTokenRetryTask(this));
      activity.workerThread.start();
    } else {
      activity.dismissLoadingDialog();
      ToastUtil.showNetworkError(activity.appContext);
    }
  }

  @Override
  public void onError(Call call, Exception e, int id) {
    super.onError(call, e, id);
    activity.dismissLoadingDialog();
    ToastUtil.showNetworkError(activity.appContext);
  }
}
