/*
 * Fills HomeFragment's four category grids from the classify reply. A success reply is parsed into
 * a HomeClassifyBaseBean whose older, baby, women and man lists are stored on the fragment, bound
 * to their adapters and given item click listeners. A network error hides the pull view and shows
 * the error view.
 */
package com.lorsano.fragment;

import android.view.View;

import com.lorsano.bean.HomeClassifyBaseBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.JsonUtils;

import okhttp3.Call;

class HomeClassifyCallback extends StringResponseCallback {
    final HomeFragment fragment;

    HomeClassifyCallback(HomeFragment fragment) {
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
        // A reply other than "succ" closes the loading dialog and leaves the pull view and the error
        // view as they were.
        if (rsp != null
                && rsp.equals("succ")) {
            HomeClassifyBaseBean info = JsonUtils.fromJson(response, HomeClassifyBaseBean.class);
            DialogHelper.dismissLoadingDialog();
            // If mPull is null nothing past this point runs, including the bean handling and the
            // container visibility.
            if (null == fragment.mPull) {
                return;
            }
            fragment.mPull.setVisibility(View.VISIBLE);
            fragment.mErr.setVisibility(View.GONE);
            // A null bean hides the classify container instead of binding any list.
            if (null != info) {
                if (null != fragment.mClassifyContainer) {
                    fragment.mClassifyContainer.setVisibility(View.VISIBLE);
                }
                // The list fields go by number: One is older, Two is baby, Three is women and Four
                // is man; the adapter and grid calls below depend on this pairing.
                fragment.classifyListOne = info.getData().getContent().getOlder();
                fragment.classifyListTwo = info.getData().getContent().getBaby();
                fragment.classifyListThree = info.getData().getContent().getWomen();
                fragment.classifyListFour = info.getData().getContent().getMan();
                // Adapters are set first and click listeners second; the order of the four
                // categories differs between the two groups, but each list goes only to its own
                // adapter and its own grid.
                fragment.classifyAdapter(fragment.classifyListTwo, fragment.babyAdapter);
                fragment.classifyAdapter(fragment.classifyListOne, fragment.olderAdapter);
                fragment.classifyAdapter(fragment.classifyListThree, fragment.womenAdapter);
                fragment.classifyAdapter(fragment.classifyListFour, fragment.manAdapter);
                fragment.gridListener(fragment.gridBaby, fragment.classifyListTwo);
                fragment.gridListener(fragment.gridMan, fragment.classifyListFour);
                fragment.gridListener(fragment.gridOlder, fragment.classifyListOne);
                fragment.gridListener(fragment.gridWomen, fragment.classifyListThree);
            } else {
                if (null != fragment.mClassifyContainer) {
                    fragment.mClassifyContainer.setVisibility(View.GONE);
                }
            }
        } else {
            DialogHelper.dismissLoadingDialog();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        DialogHelper.dismissLoadingDialog();
        // Without mPull the error view is left untouched as well.
        if (null == fragment.mPull) {
            return;
        }
        fragment.mPull.setVisibility(View.GONE);
        fragment.mErr.setVisibility(View.VISIBLE);
    }
}
