/*
 * Help and feedback screen with three tappable entries, phone, written feedback and customer
 * service, each handed to its own listener in loadData. Before that, initAll decides where the
 * user's details come from. When the screen is opened from the symptom result screen and the user
 * is logged in, it reads the member id and access token from preferences and requests member info
 * with a signed GET, answered by UserInfoCallback. From any other caller it takes the name and
 * picture from the intent extras.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class FeedbackHelpActivity extends BaseActivity{
    private WebView webView;

    private TextView telephoneText;
    private TextView penText;
    private TextView serviceText;

    private String memberId;

    String accessToken;

    String userName;
    String picUrl;

    @Override
    protected void initView() {
        telephoneText=(TextView)findViewById(R.id.tv_feelback_telephone);
        penText=(TextView)findViewById(R.id.tv_feelback_pen);
        serviceText=(TextView)findViewById(R.id.tv_kefu);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_feelbackhelp);
        setupTitleBar(true,"帮助反馈",null);
        initAll();
    }

    private void initAll() {
        Intent intent=getIntent();
        // The extra key is spelled "activty", and callers must send it under that key.
        String activity=intent.getStringExtra("activty");
        // Coming from the symptom result screen the member info is fetched; otherwise it is passed in the intent
        if (activity!=null&&activity.equals("symptomresultactivity")){
            // If the user is not logged in on this path, memberId, accessToken, userName and
            // picUrl are all left unset.
            boolean isLogin=PreferenceStore.getInstance(appContext).getBoolean("islogin",false);
            if (isLogin){
                // Empty strings are the defaults when a key is missing.
                memberId=PreferenceStore.getInstance(appContext).getString("member_id","");
                accessToken=PreferenceStore.getInstance(appContext).getString("accesstoken","");
                fetchMemberInfo();
            }
        }else{
            userName=intent.getStringExtra("uname");
            picUrl=intent.getStringExtra("pic");
        }
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void loadData() {
        telephoneText.setOnClickListener(new TelephoneClickListener(this));
        penText.setOnClickListener(new FeedbackOpenClickListener(this));
        serviceText.setOnClickListener(new FeedbackCustomerServiceClickListener(this));
    }

    /**
     * Sends memberId and accessToken as query parameters; the sign is added last so it covers
     * both.
     */
    final void fetchMemberInfo() {
        Map<String,String> postParam=new HashMap<>();
        postParam.put("method","cerp.order.getMemberInfo");
        postParam.put("member_id",memberId);
        postParam.put("accesstoken",accessToken);
        postParam.put("sign",CommonUtil.signParams(postParam));

        OkHttpUtils.get()
                .url("http://www.shop.example/index.php/api")
                .params(postParam)
                .build()
                .execute(new UserInfoCallback(this));
    }

    @Override
    protected void onRetry() {

    }

}
