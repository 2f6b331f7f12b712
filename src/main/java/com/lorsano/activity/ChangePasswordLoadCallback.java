/*
 * Handles the reply that loads account details for the password screen, using the JSON that starts
 * at the first '{'. A "succ" rsp copies data.createtime and data.account into the activity's
 * createTime and account fields. Any other rsp toasts a username error. A reply with no brace, or
 * a transport error, toasts a network error.
 */
package com.lorsano.activity;

import android.widget.Toast;

import com.lorsano.callback.StringResponseCallback;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.ToastUtil;

import okhttp3.Call;

class ChangePasswordLoadCallback extends StringResponseCallback
    {
        final ChangePasswordActivity activity;
        ChangePasswordLoadCallback(ChangePasswordActivity activity)
        {
            this.activity = activity;
        }
        @Override
        public void onResponse(Object response, int id)
        {
            handleResponse((String) response, id);
        }
        
        @Override
        public void handleResponse(String response, int id)
        {
            super.handleResponse(response, id);
            int start = response.indexOf("{");
            if (start < 0)
            {
                ToastUtil.showNetworkError(activity.appContext);
                return;
            }
            String json = response.substring(start,response.length());
    
            String rsp = JsonUtils.getStringPath(json, "rsp");
    
            if(rsp.equals("succ"))
            {
                // getStringPath takes the path as separate keys, so ("data", "createtime") reads
                // the createtime value nested inside the data object.
                activity.createTime = JsonUtils.getStringPath(json, "data","createtime");
                activity.account = JsonUtils.getStringPath(json, "data","account");
                
                activity.createTime = JsonUtils.getStringPath(json, "data","createtime");
                activity.account = JsonUtils.getStringPath(json, "data","account");
                
            }
            else
            {
                // No activity field changes on this branch, so createTime and account keep
                // whatever values they already had.
                ToastUtil.showToast(activity.appContext, "用户名错误", Toast.LENGTH_SHORT);
            }
            
        }
        
        @Override
        public void onError(Call call, Exception e, int id)
        {
            super.onError(call, e, id);
            ToastUtil.showNetworkError(activity.appContext);
        }
    }
