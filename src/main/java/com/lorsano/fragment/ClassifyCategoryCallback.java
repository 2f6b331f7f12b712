/*
 * Turns a category list response into ClsifyLeftBean entries on the classify fragment's left list,
 * then selects the first entry by calling the fragment's item-click handler with position 0. A
 * transport failure only dismisses the loading dialog.
 */
package com.lorsano.fragment;

import com.lorsano.bean.ClsifyLeftBean;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.DialogHelper;

class ClassifyCategoryCallback extends StringResponseCallback {

    final ClassifyFragment fragment;

    ClassifyCategoryCallback(ClassifyFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void handleResponse(String response, int id) {
        super.handleResponse(response, id);
        try {
            JSONObject jsonObject = new JSONObject(response);
            // Each element of the data array needs cat_id, cat_name, type_id and last_modify. A
            // missing key throws JSONException, which is only printed, and any entries added
            // before it stay in leftBeans.
            JSONArray categories = jsonObject.getJSONArray("data");
            for (int i = 0; i < categories.length(); i++) {
                JSONObject object = (JSONObject) categories.get(i);
                String cat_id = object.getString("cat_id");
                String cat_name = object.getString("cat_name");
                String type_id = object.getString("type_id");
                String last_modify = object.getString("last_modify");
                ClsifyLeftBean category = new ClsifyLeftBean();
                category.setCat_id(cat_id);
                category.setCat_name(cat_name);
                category.setLast_modify(last_modify);
                category.setType_id(type_id);
                // Entries are appended to whatever leftBeans already holds, and the adapter is
                // notified after each one.
                fragment.leftBeans.add(category);
                fragment.classifyAdapter.notifyDataSetChanged();
            }
            // Runs after the loop even when the array was empty, passing a null view and id 0.
            fragment.onItemClick(fragment.mleftLv, null, 0, 0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        super.onError(call, e, id);
        DialogHelper.dismissLoadingDialog();
    }

}
