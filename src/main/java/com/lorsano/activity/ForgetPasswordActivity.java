/*
 * First step of password recovery: the user enters a mobile number, requests a verification code,
 * then submits the number with the code for checking. The click handler validates input before
 * each request, and checkPhone and checkVerifyCode store the trimmed values in mobile and vcode
 * for sendCode and initAll to send. CaptchaSendCallback and CaptchaVerifyCallback receive the
 * responses, and the countdown runnable holds this activity. onActivityResult returns an OK result
 * to the caller when a screen started with REQUEST_CODE succeeds, and finishes on any non-OK
 * result.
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
import com.lorsano.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseActivity {
    private static final String TAG = "ForgetPasswordActivity";
    /**
     * Request code matched in onActivityResult.
     */
    private static final int REQUEST_CODE = 1043;

    private EditText phoneEdit;
    private EditText codeEdit;

    TextView getCodeButton;
    private TextView nextButton;

    String mobile;
    private String vcode;

    /**
     * Created with this activity; onDestroy drops the field's reference to it.
     */
    Runnable countdownTask =new CaptchaCountdownRunnable(this);

    @Override
    protected void initView() {
        phoneEdit=(EditText)findViewById(R.id.et_user_name);
        codeEdit=(EditText)findViewById(R.id.et_verification_code);

        getCodeButton=(TextView)findViewById(R.id.tv_get_verification_code);
        nextButton=(TextView)findViewById(R.id.tv_next_step);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_forget_password);
        setupTitleBar(true,"忘记密码",null);
    }

    @Override
    protected void bindListeners() {

    }

    @Override
    protected void loadData() {
        // This activity is the click listener for both buttons, which onClick tells apart by view
        // id.
        getCodeButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    protected void onRetry() {

    }

    @Override
    protected void onDestroy() {
        countdownTask=null;
        super.onDestroy();
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_get_verification_code:
                // checkPhone also sets mobile, which sendCode reads, so the check must run first.
                if (checkPhone()){
                    sendCode();
                }
                break;
            case R.id.tv_next_step:
                // Short-circuit: the code is not read or checked when the number is invalid, so
                // only one toast shows.
                if (checkPhone()&&checkVerifyCode()){
                    initAll();
                }
                break;
        }
        super.onClick(v);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any non-OK result, from any request, closes this screen as well.
        if (resultCode!= RESULT_OK){
            finish();
        }else{
            // An OK result with any other request code leaves the activity open.
            switch (requestCode){
                case REQUEST_CODE:
                    Intent intent=new Intent();
                    setResult(RESULT_OK,intent);
                    finish();
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void initAll() {
        Map<String,String> map=new HashMap<>();
        map.put("method","b2c.member.lost_verify_vcode");
        map.put("mobile",mobile);
        map.put("vcode",vcode);
        map.put("sign",CommonUtil.signParams(map));

        OkHttpUtils
                .get()
                .url("http://www.shop.example/index.php/api")
                .params(map)
                .build()
                .execute(new CaptchaVerifyCallback(this));
    }

    private void sendCode() {
        Map<String,String> map=new HashMap<>();
        map.put("method","b2c.member.lost_send_vcode");
        map.put("mobile",mobile);
        map.put("sign",CommonUtil.signParams(map));
        OkHttpUtils
                .get()
                .url("http://www.shop.example/index.php/api")
                .params(map)
                .build()
                .execute(new CaptchaSendCallback(this));
    }


    private boolean checkPhone() {
        boolean result=false;

        mobile=phoneEdit.getText().toString().trim();
        // A blank value and a value that CommonUtil does not accept as a mobile number both give
        // the same toast and false.
        if (CommonUtil.isBlank(mobile)||!CommonUtil.isMobilePhone(mobile)){
            ToastUtil.showToast(this,"请输入正确手机号",Toast.LENGTH_SHORT);
        }else{
            result=true;
        }
        return result;
    }

    private boolean checkVerifyCode() {
        boolean result=false;
        vcode=codeEdit.getText().toString().trim();
        if (CommonUtil.isBlank(vcode)){
            ToastUtil.showToast(this,"请输入验证码",Toast.LENGTH_SHORT);
        }else {
            result=true;
        }
        return result;
    }

}
