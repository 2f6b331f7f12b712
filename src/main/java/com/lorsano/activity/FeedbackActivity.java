/*
 * Collects a suggestion and a phone number and posts them, signed, to the shop API's suggestion
 * method, adding the member id when one is stored. initData sets the layout, initView finds the
 * inputs, and loadData hands the submit button to FeedbackSubmitListener, which works with initAll
 * through the shared suggestion and phone fields.
 */
package com.lorsano.activity;

import android.widget.EditText;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedbackActivity extends BaseActivity {

    EditText contentEdit;
    EditText phoneEdit;

    private TextView submitButton;

    String suggestion;

    String phone;

    @Override
    protected void initView() {
        // findViewById finds these only after initData has set the layout.
        contentEdit=(EditText)findViewById(R.id.et_content);
        phoneEdit=(EditText)findViewById(R.id.et_phone);

        submitButton=(TextView)findViewById(R.id.tv_ok);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_feelback);
        setupTitleBar(true,"意见反馈",null);

    }



    @Override
    protected void bindListeners() {

    }

    @Override
    protected void loadData() {
        submitButton.setOnClickListener(new FeedbackSubmitListener(this));
    }

    /**
     * suggestion and phone are read from the fields as they stand, so they must be set before this
     * runs; a null value goes into the map as is.
     */
    final void initAll() {
        Map<String,String> postParam=new HashMap<>();

        String memberId=PreferenceStore.getInstance(appContext).getString("member_id","");

        postParam.put("method","cerp.order.submitAppSuggest");
        postParam.put("suggest",suggestion);
        // The member id is only sent when a user is logged in
        if (!memberId.equals("")){
            postParam.put("member_id",memberId);
        }

        postParam.put("phone",phone);
        // Signed last, over all the other parameters.
        postParam.put("sign",CommonUtil.signParams(postParam));

        OkHttpUtils.post()
                .url("http://www.shop.example/index.php/api")
                .params(postParam)
                .build()
                .execute(new FeedbackSubmitCallback(this));
    }

    @Override
    protected void onRetry() {

    }
}
