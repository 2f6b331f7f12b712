/*
 * Signs a user in to the mall with a user name and password, or through QQ, WeChat or Sina Weibo
 * authorization via the Umeng share API, and then copies the locally stored cart to the server
 * account. Clicks are routed through onClick. The password path starts with a user name request in
 * initAll and continues in UsernameCheckCallback. Third-party logins start in doOauthLogin, and
 * the per-platform handlers turn a profile response into a trustLogin request. Each request is a
 * GET to the same API endpoint carrying a method name and a sign over the other parameters.
 * Registration and password recovery also end in syncCart before this screen returns RESULT_OK.
 */
package com.lorsano.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.bean.QQLoginBean;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.bean.SinaBean;
import com.lorsano.bean.WechatBean;
import com.lorsano.cart.ShoppingCartDb;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.JsonUtils;
import com.lorsano.util.PreferenceStore;
import com.lorsano.util.ToastUtil;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class LoginActivity extends BaseActivity {

	private TextView qqLoginView;
	private TextView wechatLoginView;
	private TextView microblogLoginView;
	
	private EditText userIdInput;
	private EditText passwordInput;
	private TextView registerView;
	private TextView forgetPasswordView;
	private TextView loginButton;

	/**
	 * Request codes let onActivityResult tell the register and forget-password screens apart, so
	 * they must differ from each other.
	 */
	private static final int REQUEST_CODE_REGISTER = 1041;
	private static final int REQUEST_CODE_FORGET_PASSWORD = 1042;

	private static final String TAG = "LoginActivity";

	String savedUserName;
	String savedSign;

	/**
	 * Filled by validateUserName and validatePassword on each login click; userName is trimmed,
	 * while password is kept exactly as typed.
	 */
	String userName;
	String password;

	private List<ShoppingGoodsBean> cartGoods;

	/**
	 * Read from preferences by syncCart just before the cart requests, so addToCart depends on
	 * syncCart having run first.
	 */
	String memberId;
	String accessToken;

	UMShareAPI shareApi;

	@Override
	protected void initView() {
		userIdInput = (EditText) findViewById(R.id.et_user_id);
		passwordInput = (EditText) findViewById(R.id.et_password);
		loginButton = (TextView) findViewById(R.id.tv_login);
		forgetPasswordView = (TextView) findViewById(R.id.tv_forget_password);
		registerView = (TextView) findViewById(R.id.tv_register);
		qqLoginView = (TextView) findViewById(R.id.tv_qq_login);
		wechatLoginView = (TextView) findViewById(R.id.tv_wechat_login);
		microblogLoginView = (TextView) findViewById(R.id.tv_microblog_login);
	}

	@Override
	protected void initData() {
		// The layout is set here, so the lookups in initView only succeed when this runs before
		// it.
		setContentView(R.layout.activity_login);
		setupTitleBar(true, "登录", null);
		shareApi = UMShareAPI.get(getApplicationContext());

	}

	@Override
	protected void bindListeners() {

	}

	@Override
	protected void loadData() {
		// Clicks on all these views come back to onClick, which dispatches on the view id.
		loginButton.setOnClickListener(this);
		registerView.setOnClickListener(this);
		forgetPasswordView.setOnClickListener(this);
		qqLoginView.setOnClickListener(this);
		wechatLoginView.setOnClickListener(this);
		microblogLoginView.setOnClickListener(this);
	}

	@Override
	protected void onRetry() {

	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful result is acted on. For both the register and forget-password screens,
		// the local cart is pushed to the account, and then this screen returns RESULT_OK with an
		// empty intent and closes.
		if (resultCode == Activity.RESULT_OK) {
			Intent i = new Intent();
			switch (requestCode) {
			case REQUEST_CODE_REGISTER:
				syncCart();
				setResult(Activity.RESULT_OK, i);
				finish();
				break;
			case REQUEST_CODE_FORGET_PASSWORD:
				syncCart();
				setResult(Activity.RESULT_OK, i);
				finish();
				break;
			}
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_login:
			// The && short-circuits, so with a blank user name the password is not checked and
			// only the user name toast appears.
			if (validateUserName() && validatePassword()) {
				hideKeyboard();
				initAll();
			}
			break;
		case R.id.tv_forget_password:
			Intent intent1 = new Intent(appContext, ForgetPasswordActivity.class);
			startActivityForResult(intent1, REQUEST_CODE_FORGET_PASSWORD);
			break;
		case R.id.tv_register:
			Intent intent2 = new Intent(appContext, RegisterActivity.class);
			startActivityForResult(intent2, REQUEST_CODE_REGISTER);
			break;
		case R.id.tv_qq_login:
			doOauthLogin(SHARE_MEDIA.QQ);
			break;
		case R.id.tv_wechat_login:
			doOauthLogin(SHARE_MEDIA.WEIXIN);
			break;
		case R.id.tv_microblog_login:
			doOauthLogin(SHARE_MEDIA.SINA);
			break;
		}
		// Runs after the switch for every click, so base class handling also applies to these
		// views.
		super.onClick(v);

	}
	
	UMAuthListener authListener = new PlatformInfoListener(this);
	
	private void doOauthLogin(SHARE_MEDIA platform) {
    	// The outcome of authorization is delivered to ThirdPartyAuthListener, which is given this
    	// activity.
    	shareApi.doOauthVerify(this, platform, new ThirdPartyAuthListener(this));
    	
    }
	
	/**
	 * Builds and sends the trusted-login request for a third-party account. accountIdentifier
	 * fills openid and identifier fills provider_openid, and every caller here passes the same
	 * value for both. The reply goes to ThirdPartyLoginCallback together with the account id, the
	 * platform name and the identifier.
	 */
	private void trustLogin(final String accountIdentifier, final String method, 
    		final String identifier, final String nickname, final String sex, 
    		final String img){
    	
    	Map<String, String> params = new HashMap<String, String>();
		params.put("method", "cerp.order.trustLoginCallback");
		params.put("openid", accountIdentifier);
		params.put("provider_code", method);
		params.put("provider_openid", identifier);
		params.put("nickname", nickname);
		params.put("gender", sex);
		params.put("avatar", img);
		// The signature is computed from the map as filled so far, so any new parameter must be
		// put before this line.
		params.put("sign", CommonUtil.signParams(params));
		
		OkHttpUtils
        .get()
        .url("http://www.mall.example/index.php/api")
        .params(params)
        .build()
        .execute(new ThirdPartyLoginCallback(this, accountIdentifier, method, identifier));
    	
    }

	/**
	 * Sends only the user name to the encrypt-params method, without the password;
	 * UsernameCheckCallback handles the reply.
	 */
	private void initAll() {

		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "b2c.member.get_encrypt_params");
		params.put("uname", userName);
		params.put("sign", CommonUtil.signParams(params));
		OkHttpUtils
		.get()
		.url("http://www.mall.example/index.php/api")
		.params(params)
		.build()
		.execute(new UsernameCheckCallback(this));
	}

	/**
	 * Sends the user name and password to the sign-in method, and LoginResponseCallback handles
	 * the reply.
	 */
	void signIn(final String name, final String password) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "b2c.member.signin");
		params.put("uname", name);
		params.put("password", password);
		params.put("sign", CommonUtil.signParams(params));

		OkHttpUtils.get().url("http://www.mall.example/index.php/api").params(params).build().execute(new LoginResponseCallback(this));
	}

	private boolean validateUserName() {
		boolean valid = false;
		userName = userIdInput.getText().toString().trim();
		if (!CommonUtil.isBlank(userName)) {
			valid = true;
		} else {
			ToastUtil.showToast(appContext, "用户名不能为空", Toast.LENGTH_SHORT);
		}
		return valid;
	}

	private boolean validatePassword() {
		boolean valid = false;
		password = passwordInput.getText().toString();
		// Length is checked on the untrimmed text, so spaces count: "abc12" (5 characters) is
		// rejected and "abc123" (6) passes.
		if (password.length() < 6) {
			ToastUtil.showToast(appContext, "密码太短，请重新输入", Toast.LENGTH_SHORT);
		} else {
			valid = true;
		}
		return valid;
	}

	private void hideKeyboard() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the window token of the focused view to close the soft keyboard before the network
		// request starts.
		imm.hideSoftInputFromWindow(LoginActivity.this.getCurrentFocus().getWindowToken(),
				InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Sends one local cart line to the server cart, using the member id and access token loaded by
	 * syncCart; CartSyncCallback receives the item the request was sent for.
	 */
	void addToCart(final ShoppingGoodsBean cart) {
		Map<String, String> params = new HashMap<String, String>();
		params.put("method", "b2c.member.add_cart");
		params.put("member_id", memberId);
		params.put("accesstoken", accessToken);
		params.put("goods_id", cart.getGoods_id());
		params.put("product_id", cart.getProduct_id());
		params.put("num", cart.getQuantity());
		params.put("sign", CommonUtil.signParams(params));

		OkHttpUtils.get().url("http://www.mall.example/index.php/api").params(params).build()
				.execute(new CartSyncCallback(this, cart));
	}

	final void syncCart() {
		memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
		accessToken = PreferenceStore.getInstance(appContext).getString("accesstoken", "");
		// One add_cart request is issued for each stored item, each independent of the others; a
		// null list sends nothing.
		cartGoods = ShoppingCartDb.getInstance(appContext).getAll();
		if (cartGoods != null) {
			for (ShoppingGoodsBean cart : cartGoods) {
				addToCart(cart);
			}
		}
	}
	
	void handleSinaLogin(SHARE_MEDIA platform, String response){
		// Unlike the WeChat and QQ handlers, this one first takes the Weibo profile from the
		// result field of the response and only then parses it.
		String sina = JsonUtils.getStringPath(response, "result");
		if(sina != null){
			SinaBean data = JsonUtils.fromJson(sina, SinaBean.class);
			if(data != null){
					final String accountIdentifier = data.getIdstr();
	    			final String method = platform.toString();
	    			final String identifier = accountIdentifier;
	    			final String nickname = data.getName();
	    			// Gender is mapped to the server's code: "m" becomes "2" and any other value
	    			// becomes "0".
	    			final String sex = data.getGender().equals("m")? "2" : "0";
	    			final String img = data.getProfile_image_url();
	    			
	    			trustLogin(accountIdentifier, method, identifier, nickname, sex, img);
	    		}
		}
	}

	final void handleWechatLogin(SHARE_MEDIA platform, String response) {
		WechatBean data = JsonUtils.fromJson(response, WechatBean.class);
		if(data != null){
			final String accountIdentifier = data.getOpenid();
			final String method = platform.toString();
			final String identifier = accountIdentifier;
			final String nickname = data.getNickname();
			// WeChat sex "1" becomes "2"; any other value, such as "2", becomes "0".
			final String sex = data.getSex().equals("1")? "2" : "0";
			final String img = data.getHeadimgurl();
			
			trustLogin(accountIdentifier, method, identifier, nickname, sex, img);
		}
	}

	final void handleQqLogin(SHARE_MEDIA platform, String response) {
		QQLoginBean data = JsonUtils.fromJson(response, QQLoginBean.class);
		if(data != null){
			final String accountIdentifier = data.getOpenid();
			final String method = platform.toString();
			final String identifier = accountIdentifier;
			final String nickname = data.getScreen_name();
			// QQ reports gender as text: "男" becomes "2" and anything else becomes "0".
			final String sex = data.getGender().equals("男")? "2" : "0";
			final String img = data.getProfile_image_url();
			
			trustLogin(accountIdentifier, method, identifier, nickname, sex, img);
		}
	}


}
