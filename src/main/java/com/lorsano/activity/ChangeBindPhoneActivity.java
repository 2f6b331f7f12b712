/*
 * Sends and checks an SMS verification code for a phone number that the caller passes in as an
 * intent extra. The number is shown in a field that cannot be focused. Tapping the get-code view
 * sends a signed send-code request. Tapping next step sends the entered code, together with the
 * stored member id and access token, in a signed verify request. Each request first passes the
 * input checks, and a failed check shows a toast instead of sending. Callbacks receive this
 * activity, which is why initAll and several fields are package-private.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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

public class ChangeBindPhoneActivity extends BaseActivity {
    private static final String TAG = "ForgetPasswordActivity";

    private EditText phoneEdit, codeEdit;
    TextView getCodeView;
    private TextView nextStepView, contactServiceView;
    private LinearLayout customerServiceLayout;

    private String phone, smsCode;
    private String memberId, createTime;
    String accessToken;

    /**
     * Runnable built around this activity. It is set to null in onDestroy so the field no longer
     * references it once the activity is gone.
     */
    Runnable task = new ChangeBindPhoneCountdown(this);

    @Override
    protected void initView() {
        phoneEdit = (EditText) findViewById(R.id.et_user_name);
        // Not focusable, so the user cannot retype the number from the intent, but checkPhone
        // still re-reads whatever this field holds.
        phoneEdit.setFocusable(false);
        codeEdit = (EditText) findViewById(R.id.et_verification_code);
        getCodeView = (TextView) findViewById(R.id.tv_get_verification_code);
        nextStepView = (TextView) findViewById(R.id.tv_next_step);
        customerServiceLayout = (LinearLayout) findViewById(R.id.layout_contact_customer_service);
        customerServiceLayout.setVisibility(View.VISIBLE);
        contactServiceView = (TextView) findViewById(R.id.tv_contact_customer_service);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_forget_password);
        setupTitleBar(true, "修改绑定手机", null);
    }

    @Override
    protected void bindListeners() {
        // A missing key yields an empty string, which is later sent unchanged as member_id or
        // accesstoken.
        memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
        accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken", "");
        createTime = PreferenceStore.getInstance(appContext).getString("createtime", "");

        // May be null when the caller passes no extra, and checkPhone then rejects the blank
        // field.
        phone = getIntent().getStringExtra("phone");
        phoneEdit.setText(phone);
    }

    @Override
    protected void loadData() {
        getCodeView.setOnClickListener(this);
        nextStepView.setOnClickListener(this);
        contactServiceView.setOnClickListener(this);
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
        switch (v.getId()) {
            case R.id.tv_get_verification_code:
                // The number is validated again on every tap, so a cleared or altered field never
                // reaches the request.
                if (checkPhone()) {
                    sendVerifyCode();
                }
                break;
            case R.id.tv_next_step:
                // Short-circuit order means checkCode runs only after the number passes, so one
                // tap shows at most one toast.
                if (checkPhone() && checkCode()) {
                    initAll();
                }
                break;
            case R.id.tv_contact_customer_service:
                Intent intent = new Intent(appContext, FeedbackHelpActivity.class);
                intent.putExtra("activty","symptomresultactivity");
                startActivity(intent);
                break;
        }
        // Passed on after local handling so the base class also sees every click.
        super.onClick(v);
    }

    /**
     * Relies on phone and smsCode having just been refreshed by checkPhone and checkCode. It uses
     * the same type value as sendVerifyCode, and the signature is computed before it is added, so
     * it covers every other parameter.
     */
    final void initAll() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.verifyCode");
        params.put("member_id", memberId);
        params.put("accesstoken", accessToken);
        params.put("uname", phone);
        params.put("vcode", smsCode);
        params.put("type", "activation");

        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new ChangeBindPhoneVerifyCallback(this));
    }

    /**
     * Needs only the number and the type; unlike initAll, it sends no member id or access token.
     */
    private void sendVerifyCode() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "cerp.order.sendVerifyCode");
        params.put("uname", phone);
        params.put("type", "activation");

        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new ChangeBindPhoneSendCodeCallback(this));
    }

    /**
     * The trimmed text is stored in phone even when it is rejected, overwriting the value taken
     * from the intent.
     */
    private boolean checkPhone() {
        boolean yes = false;
        phone = phoneEdit.getText().toString().trim();
        if (CommonUtil.isBlank(phone) || !CommonUtil.isMobilePhone(phone)) {
            ToastUtil.showToast(this, "请输入正确手机号", Toast.LENGTH_SHORT);
        } else
            yes = true;
        return yes;
    }

    /**
     * Trimmed, so a code typed with surrounding spaces is sent without them, and an all-space
     * entry counts as blank.
     */
    private boolean checkCode() {
        boolean yes = false;
        smsCode = codeEdit.getText().toString().trim();
        if (CommonUtil.isBlank(smsCode))
            ToastUtil.showToast(this, "请输入验证码", Toast.LENGTH_SHORT);
        else
            yes = true;
        return yes;
    }
}
