/*
 * Fills the my-comments list from the server reply. A successful reply replaces the adapter's
 * beans and refreshes the list, while a failed reply or a request error shows a network error
 * toast.
 */
package com.lorsano.activity;

import com.lorsano.bean.EvaluateFragmentBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

/**
 * 我的评价列表回调
 */
class MyCommentCallback extends StringResponseCallback {
    final MyCommentActivity activity;

    MyCommentCallback(MyCommentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        // The reply is parsed whole, with no trimming before "{". The list is read from data only
        // when rsp is "succ", and a null list sends control to the error toast.
        List<EvaluateFragmentBean> comments = "succ".equals(JsonUtils.getStringPath(response, "rsp"))
                ? JsonUtils.fromJsonListPath(response, EvaluateFragmentBean.class, "data") : null;
        if (comments != null) {
            activity.commentAdapter.setBeans(comments);
            activity.commentAdapter.notifyDataSetChanged();
        } else {
            ToastUtil.showNetworkError(activity.appContext);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        ToastUtil.showNetworkError(activity.appContext);
    }
}
