/*
 * Binds a phone number to the logged-in member. The user enters a number and requests a code,
 * which sendVerifyCode sends, with the reply going to BindPhoneSendCodeCallback. The user then
 * enters the code and taps finish, and initAll sends a bindMobile request with the member id and
 * access token, with the reply going to BindPhoneVerifyCallback. checkPhone and checkVerifyCode
 * store the trimmed input in the phone and verifyCode fields, and the requests read those fields,
 * so a check must pass before each request. The screen reuses the forgot-password layout with its
 * button relabelled.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 绑定手机号
 */
public class BindPhoneActivity extends BaseActivity {
    private static final String TAG = "BindPhoneActivity";
    /**
     * Set only by checkPhone, from the trimmed text in the phone field.
     */
    private String phone; // 手机号
    private String verifyCode; // 验证码
    private EditText phoneEditText; // 手机号输入框
    private EditText codeEditText; // 验证码输入框
    TextView getCodeText; // 获取验证码
    private TextView nextStepText; // 完成
    private TextView customerServiceText; // 联系客服

    private String flag;

    private String memberId;
    String accessToken;

    /**
     * Countdown task built with this activity. onDestroy drops the reference before calling super.
     */
    Runnable task = new BindPhoneCountdown(this);

    @Override
    protected void initView() {
        phoneEditText = (EditText) findViewById(R.id.et_user_name);
        codeEditText = (EditText) findViewById(R.id.et_verification_code);
        getCodeText = (TextView) findViewById(R.id.tv_get_verification_code);
        nextStepText = (TextView) findViewById(R.id.tv_next_step);
        // The shared layout's next-step button is relabelled with the success string.
        nextStepText.setText(getString(R.string.success)); // 修改按钮文本
        customerServiceText = (TextView) findViewById(R.id.tv_contact_customer_service);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_forget_password);
        // 设置标题
        setupTitleBar(true, "绑定手机号码", null);
    }

    @Override
    protected void bindListeners() {
        flag = getIntent().getStringExtra("flag");
    }

    @Override
    protected void loadData() {
        // Missing stored values come back as empty strings.
        memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
        accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken", "");
        getCodeText.setOnClickListener(this);
        nextStepText.setOnClickListener(this);
        customerServiceText.setOnClickListener(this);
    }

    @Override
    protected void onRetry() {
    }

    @Override
    protected void onDestroy() {
        task = null;
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.tv_get_verification_code:
                if (checkPhone()) {
                    // 获取验证码
                    sendVerifyCode();
                }
                break;
            case R.id.tv_next_step:
                // The && short-circuits, so a bad phone shows only its own toast and the code is
                // not checked.
                if (checkPhone() && checkVerifyCode()) {
                    // 完成绑定
                    initAll();
                }
                break;
            case R.id.tv_contact_customer_service:
                intent = new Intent(appContext, FeedbackHelpActivity.class);
                // Passes a marker string under the key "activty" to the help screen.
                intent.putExtra("activty", "symptomresultactivity");
                startActivity(intent);
                break;
        }
        // Every click is also passed to the base class.
        super.onClick(v);
    }

    /**
     * 绑定手机号码
     */
    final void initAll() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.bindMobile");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("uname", phone);
        params.put("vcode", verifyCode);
        // Both this request and sendVerifyCode send type "reset" along with the number.
        params.put("type", "reset");
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils
                .get()
                .url("http://www.shop-api.example/index.php/api")
                .params(params)
                .build()
                .execute(new BindPhoneVerifyCallback(this));
    }

    /**
     * 发送验证码
     */
    private void sendVerifyCode() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.sendVerifyCode");
        params.put("uname", phone);
        params.put("type", "reset");
        params.put("sign", CommonUtil.signParams(params));
        OkHttpUtils
                .get()
                .url("http://www.shop-api.example/index.php/api")
                .params(params)
                .build()
                .execute(new BindPhoneSendCodeCallback(this));
    }

    /**
     * 验证手机号格式
     *
     * @return 验证结果
     */
    private boolean checkPhone() {
        boolean result = false;
        // The trimmed number is stored in the phone field even when the check fails. No request is
        // sent in that case.
        phone = phoneEditText.getText().toString().trim();
        if (CommonUtil.isBlank(phone) || !CommonUtil.isMobilePhone(phone)) {
            ToastUtil.showToast(this, "请输入正确手机号", Toast.LENGTH_SHORT);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 验证验证码
     *
     * @return 验证结果
     */
    private boolean checkVerifyCode() {
        boolean result = false;
        // Works like checkPhone: the trimmed code is stored in verifyCode, and a toast appears if
        // it is blank.
        verifyCode = codeEditText.getText().toString().trim();
        if (CommonUtil.isBlank(verifyCode)) {
            ToastUtil.showToast(this, "请输入验证码", Toast.LENGTH_SHORT);
        } else {
            result = true;
        }
        return result;
    }
}
