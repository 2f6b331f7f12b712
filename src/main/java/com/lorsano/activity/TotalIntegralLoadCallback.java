/*
 * Handles each page reply for the points history list in TotalIntegralActivity. On success it
 * advances page, ends the list's loading state and sends the reported total to the activity's
 * handler. It then appends the page's entries to integralList and refreshes the adapter. An
 * expired token starts TotalIntegralRetryTask. Transport errors and replies without '{' end
 * loading, hide the footer and show a network error, while other failure replies only show the
 * toast.
 */
package com.lorsano.activity;

import android.os.Message;
import android.view.View;

import com.lorsano.bean.IntegralBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class TotalIntegralLoadCallback extends StringResponseCallback {

    final TotalIntegralActivity activity;

    TotalIntegralLoadCallback(TotalIntegralActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // Anything before the first '{' is dropped; a response without one is treated as an error.
        int start = response.indexOf("{");
        if (start < 0)
        {
            activity.listView.finishLoading();
            activity.footerLayout.setVisibility(View.GONE);
            ToastUtil.showNetworkError(activity.appContext);
            return;
        }
        String json = response.substring(start, response.length());
        String rsp = JsonUtils.getStringPath(json, "rsp");
        if (rsp.equals("succ"))
        {
            // page is incremented only on a "succ" reply; failures leave it unchanged.
            activity.page++;
            activity.listView.finishLoading();
            activity.footerLayout.setVisibility(View.GONE);
            IntegralBean bean = JsonUtils.fromJson(json, IntegralBean.class);
            if (bean!=null)
            {
                String count = bean.getData().getTotal();
                // The total is not set here but sent through the handler, where
                // TotalIntegralHandler parses it into totalCount.
                Message msg = activity.handler.obtainMessage();
                msg.what = activity.totalCountMessage;
                msg.obj = count;
                activity.handler.sendMessage(msg);

                // Entries are appended to the accumulated list, so every loaded page stays
                // visible; after replies of 10 and 10 entries, integralList holds 20.
                activity.integralList.addAll(bean.getData().getList());
                activity.adapter.setItems(activity.integralList);
                activity.adapter.notifyDataSetChanged();
            }
        }
        else
        {
            if ("accesstoken fail".equals(JsonUtils.getStringPath(json, "data"))) // acctoken失效
            {
                // On this path finishLoading is not called and the footer is left as it was.
                activity.workerThread = new Thread(new TotalIntegralRetryTask(this));
                activity.workerThread.start();
            }
            else
            {
                ToastUtil.showNetworkError(activity.appContext);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        activity.listView.finishLoading();
        activity.footerLayout.setVisibility(View.GONE);
        ToastUtil.showNetworkError(activity.appContext);
    }
}
