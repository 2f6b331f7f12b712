/*
 * Handles the reply that lists age and sex options for the symptom screen. The raw text is cut to
 * begin at its first "{". It must carry rsp "succ" and data.code "200". The first two lists under
 * data.content.lists then become the activity's age and sex items. If an age or sex is already
 * stored, the titles that match are shown; otherwise the host's initAll is called. Each failure
 * branch ends in a toast.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.bean.AttributesBean;
import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.Log2;
import com.lorsano.util.ToastUtil;

import java.util.List;

import okhttp3.Call;

class AttributesCallback extends StringResponseCallback {
    final FindSymptomActivity findSymptomActivity;

    AttributesCallback(FindSymptomActivity findSymptomActivity) {
        this.findSymptomActivity = findSymptomActivity;
    }

    @Override
    public void onResponse(Object response, int id) {
        this.handleResponse((String) response, id);
    }

    @Override
    public void handleResponse(String json, int id) {
        super.handleResponse(json, id);
        // A null reply skips the trimming and is handed to logging and parsing as it is.
        if (json != null) {
            int start = json.indexOf("{");
            if (start < 0) {
                ToastUtil.showNetworkError(findSymptomActivity.appContext);
                return;
            }
            json = json.substring(start, json.length());
        }
        Log2.logDebug(json);
        String responseStatus = JsonUtils.getStringPath(json, "rsp");
        if (responseStatus.equals("succ")) {
            String statusCode = JsonUtils.getStringPath(json, "data", "code");
            if (statusCode.equals("200")) {
                List<AttributesBean> attributesBeans = JsonUtils.fromJsonListPath(json,
                        AttributesBean.class, "data", "content", "lists");
                if (attributesBeans != null) {
                    // Position decides meaning: index 0 is taken as the age list and index 1 as
                    // the sex list, so the reply needs at least two lists.
                    findSymptomActivity.ageItems = attributesBeans.get(0).getItems();
                    findSymptomActivity.sexItems = attributesBeans.get(1).getItems();
                    // -1 marks an unset value. If either side is set, each list is scanned for the
                    // first item whose parsed prop_id equals the stored value, and that title is
                    // shown. For example, a stored age of 3 shows the title of the item with
                    // prop_id "3".
                    if (findSymptomActivity.age != -1 || findSymptomActivity.sex != -1) {
                        for (AttributesBean.ItemsEntity attr : findSymptomActivity.ageItems) {
                            // The Integer is unboxed before ==, so this compares numbers, not
                            // object references.
                            if (Integer.valueOf(attr.getProp_id()) == findSymptomActivity.age) {
                                findSymptomActivity.ageText.setText(attr.getTitle());
                                break;
                            }
                        }
                        for (AttributesBean.ItemsEntity attr : findSymptomActivity.sexItems) {
                            if (Integer.valueOf(attr.getProp_id()) == findSymptomActivity.sex) {
                                findSymptomActivity.sexText.setText(attr.getTitle());
                                break;
                            }
                        }
                    } else {
                        // With neither value stored, initAll runs; SymptomConfirmClickListener
                        // also calls it when either value is missing.
                        findSymptomActivity.initAll();
                    }

                } else {
                    ToastUtil.showNetworkError(findSymptomActivity.appContext);
                }
            } else {
                // An rsp of "succ" with a code other than "200" shows the server's data.msg text
                // as is.
                String errorMsg = JsonUtils.getStringPath(json, "data", "msg");
                ToastUtil.showToast(findSymptomActivity.appContext, errorMsg, Toast.LENGTH_SHORT);
            }
        } else {
            ToastUtil.showNetworkError(findSymptomActivity.appContext);
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        // Transport failures get the base class handling first, then the generic network error
        // toast.
        super.onError(call, e, id);
        ToastUtil.showNetworkError(findSymptomActivity.appContext);
    }
}
