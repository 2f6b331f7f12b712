/*
 * Sets a new password at the end of a lost-password flow, using the member id, lost token and
 * phone passed in the intent. resetPassword turns the typed password into a token with
 * encryptParams and encryptSeed, then posts it. encryptSeed and encryptParams are not assigned in
 * this class, so they must be set before resetPassword runs. signIn then reuses the phone and the
 * stored token.
 */
package com.lorsano.activity;

import android.content.Intent;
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

public class ResetPasswordActivity extends BaseActivity {

	private static final String TAG = "ResetPasswordActivity";
	/**
	 * password holds the typed text after validateInput and the token after resetPassword.
	 */
	String phone, password, encryptSeed, encryptParams;

	private String confirmPassword, memberId, lostToken;

	private EditText passwordEdit, confirmEdit;
	private TextView successText;

	@Override
	protected void initView() {
		passwordEdit = (EditText) findViewById(R.id.et_password);
		confirmEdit = (EditText) findViewById(R.id.et_confirm_password);
		successText = (TextView) findViewById(R.id.tv_success);
	}

	@Override
	protected void initData() {
		setContentView(R.layout.activity_reset_password);
		setupTitleBar(true, "重设密码", null);
	}

	@Override
	protected void bindListeners() {
		Intent intent = getIntent();
		// Each extra is null if the intent lacks it.
		memberId = intent.getStringExtra("member_id");
		lostToken = intent.getStringExtra("lost_token");
		phone = intent.getStringExtra("uname");
	}

	@Override
	protected void loadData() {
		successText.setOnClickListener(new ResetPasswordSubmitListener(this));
	}

	@Override
	protected void onRetry() {

	}

	/**
	 * Replaces password with its token before signing. Running it again without validateInput
	 * would build a token from the previous token.
	 */
	final void resetPassword() {
		Map<String, String> params = new HashMap<>();
		params.put("method", "b2c.member.lost_reset_password");
		params.put("member_id", memberId);
		params.put("lost_token", lostToken);
		password = CommonUtil.makeToken(password, encryptParams, encryptSeed);
		params.put("password", password);
		params.put("sign", CommonUtil.signParams(params));
		PostFormBuilder builder = OkHttpUtils.post();
		builder.url("http://www.shop.example/index.php/api").params(params).build()
				.execute(new ResetPasswordCodeCallback(this));
	}

	/**
	 * Sends the token that resetPassword stored in password, so it must follow that call.
	 */
	final void signIn() {
		Map<String, String> params = new HashMap<>();
		params.put("method", "b2c.member.signin");
		params.put("uname", phone);
		params.put("password", password);
		params.put("sign", CommonUtil.signParams(params));
		GetBuilder builder = OkHttpUtils.get();
		builder.url("http://www.shop.example/index.php/api").params(params).build()
				.execute(new ResetPasswordLoginCallback(this));
				
	}

	/**
	 * Sends only the phone and its signature; the response is handled by the init callback.
	 */
	final void fetchEncryptParams() {
		Map<String, String> params = new HashMap<>();
		params.put("method", "b2c.member.get_encrypt_params");
		params.put("uname", phone);
		params.put("sign", CommonUtil.signParams(params));
		PostFormBuilder builder = OkHttpUtils.post();
		builder.url("http://www.shop.example/index.php/api").params(params).build()
				.execute(new ResetPasswordInitCallback(this));
	}

	/**
	 * Checks the length first, then that both entries match. For example, "abc123" and "abc124"
	 * pass the length check but fail the match.
	 */
	final boolean validateInput() {
		boolean result = false;
		password = passwordEdit.getText().toString();
		confirmPassword = confirmEdit.getText().toString();
		if (password.length() < 6) {
			ToastUtil.showToast(this, "密码太短，请重新输入", Toast.LENGTH_SHORT);
		} else if (!password.equals(confirmPassword)) {
			ToastUtil.showToast(this, "两次密码不同，请重新输入", Toast.LENGTH_SHORT);
		} else {
			result = true;
		}
		return result;
	}

}
