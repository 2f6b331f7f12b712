/*
 * Handles one page of the home goods grid. A success reply posts the page count to the fragment's
 * handler; a data code of 200 then advances the page, appends the items to gridItems and refreshes
 * the grid, while any other code shows the server message and marks load-more as failed. Failure
 * replies and network errors close the loading dialog and mark load-more as failed.
 */
package com.lorsano.fragment;

import android.os.Message;
import android.view.View;
import android.widget.Toast;

import com.jingchen.pulltorefresh.PullToRefreshLayout;
import com.lorsano.bean.HomeGridBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class HomeGridCallback extends StringResponseCallback {
    final HomeFragment fragment;

    HomeGridCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response, int id) {
        handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        String rsp = JsonUtils.getStringPath(response, "rsp");
        if (rsp != null
                && rsp.equals("succ")) {
            HomeGridBean info = JsonUtils.fromJson(response, HomeGridBean.class);
            DialogHelper.dismissLoadingDialog();
            if (null != info) {
                String gridSize = info.getData().getContent().getCount();
                // pageCount is a fractional ratio: a count of 25 with a pageSize of 10 gives 2.5,
                // and a missing count leaves 0.
                double pageCount = 0;
                if (gridSize != null) {
                    pageCount = Double.valueOf(gridSize) / fragment.pageSize;
                }
                // The count goes through the handler, so HomeHandler writes fragment.pageCount on
                // the handler's thread.
                Message message = new Message();
                message.what = HomeFragment.MSG_PAGE_COUNT;
                message.obj = pageCount;
                fragment.handler.sendMessage(message);
                if (Integer.valueOf(info.getData().getCode()) == 200) {
                    // page advances only after a code 200 reply; other codes leave it unchanged.
                    fragment.page++;
                    fragment.scrollView.finishLoading();
                    if (null != fragment.relativeLayout) {
                        fragment.relativeLayout.setVisibility(View.GONE);
                    }
                    // Items are appended, not replaced, so gridItems grows with each page loaded.
                    fragment.gridItems.addAll(info.getData().getContent().getList());
                    fragment.updateGoodsGrid();
                } else {
                    ToastUtil.showToast(fragment.getActivity(), info.getData().getMsg(), Toast.LENGTH_SHORT);
                    fragment.mPull.loadmoreFinish(PullToRefreshLayout.FAIL);
                }
            }
        } else {
            DialogHelper.dismissLoadingDialog();
            if (null != fragment.mPull) {
                fragment.mPull.loadmoreFinish(PullToRefreshLayout.FAIL);
            }
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        DialogHelper.dismissLoadingDialog();
        if (null != fragment.mPull) {
            fragment.mPull.loadmoreFinish(PullToRefreshLayout.FAIL);
        }
    }
}
