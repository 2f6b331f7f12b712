/*
 * Registers an account by phone number. A tap on the code button validates the phone and requests
 * an SMS code. A tap on register validates the phone, password and code, then signs up with the
 * password replaced by a token built from the phone and a seconds timestamp. login() reads the
 * phone and password fields that register() leaves behind, so it sends that token, not the typed
 * text.
 */
package com.lorsano.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.ToastUtil;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.GetBuilder;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity {

	private static final String TAG = "RegisterActivity";

	/**
	 * password holds the typed text after checkPassword and the token after register.
	 */
	String phone, password;
	private String verifyCode, timestamp;

	private EditText phoneEdit, codeEdit, passwordEdit;
	private TextView registerButton;

	TextView codeButton;
	/**
	 * Created with this activity and dropped in onDestroy.
	 */
	Runnable countdownTask = new RegisterCountdownTask(this);

	@Override
	protected void initView() {
		phoneEdit = (EditText) findViewById(R.id.et_user_name);
		codeEdit = (EditText) findViewById(R.id.et_verification_code);
		passwordEdit = (EditText) findViewById(R.id.et_password);
		codeButton = (TextView) findViewById(R.id.tv_get_verification_code);
		registerButton = (TextView) findViewById(R.id.tv_register);
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_register);
		setupTitleBar(true, "注册", null);
	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void loadData() {
		codeButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);
	}

	@Override
	protected void onRetry() {

	}

	@Override
	protected void onDestroy() {
		countdownTask = null;
		super.onDestroy();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.tv_get_verification_code :// 获取验证码
				if (checkPhone()) {
					sendVerificationCode();
				}
				break;

			case R.id.tv_register : // 注册

				// Short-circuit order means the phone is checked first and only one toast appears.
				// Each check also stores its trimmed value in a field.
				if (checkPhone() && checkPassword() && checkVerifyCode()) {
					register();
				}
				break;
		}
		super.onClick(v);
	}

	private void register() {
		// The timestamp is in whole seconds, e.g. 12345 ms gives "12"; it is sent as createtime
		// and used in the token.
		timestamp = String.valueOf(System.currentTimeMillis() / 1000);
		// Overwrites password with its token. Every register tap runs checkPassword first, which
		// re-reads the raw text, so the token is never built from a previous token.
		password = CommonUtil.makeToken(password, phone, timestamp);
		Map<String, String> params = new HashMap();
		params.put("method", "b2c.member.signup");
		params.put("uname", phone);
		params.put("password", password);
		params.put("vcode", verifyCode);
		params.put("createtime", timestamp);
		// The signature covers every parameter put so far, so it is added last.
		params.put("sign", CommonUtil.signParams(params));
		PostFormBuilder builder = OkHttpUtils.post();
		builder.url("http://www.shop.example/index.php/api");
		builder.params(params).build().execute(new RegisterCodeCallback(this));

	}

	/**
	 * Signs in with a GET request, using the phone and the token that register stored.
	 */
	final void login() {
		Map<String, String> params = new HashMap();
		params.put("method", "b2c.member.signin");
		params.put("uname", phone);
		params.put("password", password);
		params.put("sign", CommonUtil.signParams(params));
		GetBuilder builder = OkHttpUtils.get();
		builder.url("http://www.shop.example/index.php/api");
		builder.params(params).build().execute(new RegisterLoginCallback(this));
	}

	/**
	 * The SMS request carries only the phone and its signature.
	 */
	private void sendVerificationCode() {
		Map<String, String> params = new HashMap();
		params.put("method", "b2c.member.send_signup_sms");
		params.put("mobile", phone);
		params.put("sign", CommonUtil.signParams(params));
		PostFormBuilder builder = OkHttpUtils.post();
		builder.url("http://www.shop.example/index.php/api");
		builder.params(params).build().execute(new RegisterSendCodeCallback(this));
	}

	private boolean checkPhone() {
		boolean result = false;
		phone = phoneEdit.getText().toString().trim();

		// A blank phone fails first; otherwise the number must also pass the mobile-format check.
		if (CommonUtil.isBlank(phone) || !CommonUtil.isMobilePhone(phone)) {
			ToastUtil.showToast(this, "请输入正确手机号", Toast.LENGTH_SHORT);
		} else {
			result = true;
		}
		return result;
	}

	private boolean checkPassword() {
		boolean result = false;
		password = passwordEdit.getText().toString();
		// Needs at least 6 characters, counted without trimming.
		if (password.length() < 6) {
			ToastUtil.showToast(this, "密码太短，请重新输入", Toast.LENGTH_SHORT);
		} else {
			result = true;
		}
		return result;
	}

	private boolean checkVerifyCode() {
		boolean result = false;
		verifyCode = codeEdit.getText().toString().trim();
		if (CommonUtil.isBlank(verifyCode)) {
			ToastUtil.showToast(this, "请输入验证码", Toast.LENGTH_SHORT);
		} else {
			result = true;
		}
		return result;
	}

}
