/*
 * Shows the user name and phone passed in as intent extras, and routes taps to phone binding or
 * changing, address management, password change or logout. bindListeners copies the extras into
 * the views and into the phone field, and onClick uses that field to choose which phone screen to
 * open. Logout overwrites the stored login values in PreferenceStore, returns RESULT_OK and
 * finishes the screen.
 */
package com.lorsano.activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.application.BaseActivity;
import com.lorsano.util.PreferenceStore;

/**
 * 账号与安全
 */
public class AccountsSafeActivity extends BaseActivity {
    private TextView unameText;
    private TextView phoneText;
    private LinearLayout bindPhoneLayout; // 绑定(修改)绑定手机号
    private LinearLayout addressManageLayout; // 地址管理
    private LinearLayout changePasswordLayout; // 修改密码
    private TextView logoutText; // 退出

    /**
     * Null when the launching intent carried no "phone" extra. onClick relies on that to choose
     * between binding and changing the phone.
     */
    private String phone;

    @Override
    protected void initView() {
        unameText = (TextView) findViewById(R.id.tv_uname);
        phoneText = (TextView) findViewById(R.id.tv_phone);
        bindPhoneLayout = (LinearLayout) findViewById(R.id.layout_bind_phone);
        addressManageLayout = (LinearLayout) findViewById(R.id.layout_address_manage);
        changePasswordLayout = (LinearLayout) findViewById(R.id.layout_change_password);
        logoutText = (TextView) findViewById(R.id.tv_logout);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_accounts_safe);
        setupTitleBar(true, "帐号与安全", null);
    }

    @Override
    protected void bindListeners() {
        Intent intent = getIntent();
        String uname = intent.getStringExtra("uname");
        phone = intent.getStringExtra("phone");
        unameText.setText(uname);
        phoneText.setText(phone);
    }

    @Override
    protected void loadData() {
        bindPhoneLayout.setOnClickListener(this);
        addressManageLayout.setOnClickListener(this);
        changePasswordLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
    }

    @Override
    protected void onRetry() {
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            // A null phone opens the bind screen. Any non-null value, even an empty string, opens
            // the change screen with the current number attached.
            case R.id.layout_bind_phone:
                // 开启绑定手机页面
                if (phone != null) {
                    intent = new Intent(appContext, ChangeBindPhoneActivity.class);
                    intent.putExtra("phone", phone);
                    startActivity(intent);
                } else {
                    startActivity(new Intent(appContext, BindPhoneActivity.class));
                }
                break;
            case R.id.layout_address_manage:
                // 开启地址管理
                startActivity(new Intent(appContext, AddressManageActivity.class));
                break;
            case R.id.layout_change_password:
                // 修改密码
                startActivity(new Intent(appContext, ChangePasswordActivity.class));
                break;
            case R.id.tv_logout:
                // 退出账户
                initAll();
                break;
        }
        // Every click is also passed to the base class, whether or not a case above handled it.
        super.onClick(v);
    }

    /**
     * 清空用户信息 退出用户
     */
    private void initAll() {
        // Each login-related key is overwritten with an empty string rather than removed, and
        // islogin is set to false. The same PreferenceStore instance is fetched again for every
        // write.
        PreferenceStore.getInstance(appContext).putString("uname", "");
        PreferenceStore.getInstance(appContext).putString("pic", "");
        PreferenceStore.getInstance(appContext).putBoolean("islogin", false);
        PreferenceStore.getInstance(appContext).putString("password", "");
        PreferenceStore.getInstance(appContext).putString("accesstoken", "");
        PreferenceStore.getInstance(appContext).putString("member_id", "");
        PreferenceStore.getInstance(appContext).putString("createtime", "");
        PreferenceStore.getInstance(appContext).putString("account", "");
        PreferenceStore.getInstance(appContext).putString("openid", "");
        PreferenceStore.getInstance(appContext).putString("provider_code", "");
        PreferenceStore.getInstance(appContext).putString("provider_openid", "");
        PreferenceStore.getInstance(appContext).putString("Token", "");
        // RESULT_OK goes back to whichever screen started this one for a result. The MainActivity
        // intent travels as the result data.
        setResult(RESULT_OK, new Intent(appContext, MainActivity.class));
        finish();
    }
}
