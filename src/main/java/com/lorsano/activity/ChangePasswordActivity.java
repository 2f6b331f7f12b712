/*
 * Changes the account password. Member id, user name, account and creation time come from
 * preferences, and if account or creation time is empty, a signed request for encryption
 * parameters goes out for the user name. The click listener set in loadData receives this activity
 * and can call the package-private checkInput and changePassword. changePassword turns the old and
 * new passwords into tokens using account and creation time, then sends them in a signed request.
 */
package com.lorsano.activity;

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

public class ChangePasswordActivity extends BaseActivity {
    private static final String TAG = "ChangePasswordActivity";
    private EditText oldPwdEdit;
    private EditText newPwdEdit;
    private EditText confirmPwdEdit;
    private TextView successView;
    private String memberId;
    private String userName,oldPassword,confirmPassword;
    /**
     * Package-private, so the callback and listener objects given this activity can reach them.
     */
    String createTime,account;
    String newPassword;

    @Override
    protected void initView() {
        oldPwdEdit = (EditText) findViewById(R.id.et_password);
        newPwdEdit = (EditText) findViewById(R.id.et_new_password);
        confirmPwdEdit = (EditText) findViewById(R.id.et_confirm_new_password);
        successView = (TextView) findViewById(R.id.tv_success);
    }

    @Override
    protected void initData() {
        setContentView(R.layout.activity_change_password);
        setupTitleBar(true, "修改密码", null);
    }

    @Override
    protected void bindListeners() {
        memberId = PreferenceStore.getInstance(appContext).getString("member_id", "");
        userName = PreferenceStore.getInstance(appContext).getString("uname", "");
        createTime = PreferenceStore.getInstance(appContext).getString("createtime", "");
        account = PreferenceStore.getInstance(appContext).getString("account", "");
        // makeToken needs both values, so a missing one triggers the parameter request. Its
        // callback gets this activity.
        if ("".equals(createTime) || "".equals(account)) {
            initAll();
        }
    }

    @Override
    protected void loadData() {
        successView.setOnClickListener(new ChangePasswordClickListener(this));
    }

    @Override
    protected void onRetry() {

    }

    private void initAll() {
        Map<String, String> params = new HashMap<>();
        params.put("method", "b2c.member.get_encrypt_params");
        params.put("uname", userName);

        String sign = CommonUtil.signParams(params);
        params.put("sign", sign);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new ChangePasswordLoadCallback(this));
    }

    /**
     * Replaces oldPassword and newPassword with their tokens in place, so each call must follow a
     * fresh checkInput. A second call without one would build tokens from tokens.
     */
    final void changePassword() {
        Map<String, String> params = new HashMap<>();
        params.put("method","b2c.member.change_password");
        params.put("member_id",memberId);
        oldPassword = CommonUtil.makeToken(oldPassword, account, createTime);
        newPassword = CommonUtil.makeToken(newPassword, account, createTime);
        params.put("password_old",oldPassword);
        params.put("password_new",newPassword);

        // Signed over member_id, method and both tokens before the sign key itself is added.
        String sign = CommonUtil.signParams(params);
        params.put("sign",sign);
        OkHttpUtils.get().url("http://www.shop.example/index.php/api").params(params).build()
                .execute(new ChangePasswordSubmitCallback(this));
    }

    /**
     * Reads all three fields without trimming, so spaces count toward the six-character minimum.
     * For example, "abc12" (5 characters) fails the length check before the match check is
     * reached.
     */
    final boolean checkInput() {
        boolean yes = false;
        oldPassword = oldPwdEdit.getText().toString();
        newPassword = newPwdEdit.getText().toString();
        confirmPassword = confirmPwdEdit.getText().toString();

        if (oldPassword.length() < 6 || newPassword.length() < 6 || confirmPassword.length() < 6)
            ToastUtil.showToast(this, "密码太短，请重新输入", Toast.LENGTH_SHORT);
        else if (!newPassword.equals(confirmPassword))
            ToastUtil.showToast(this, "两次密码不同，请重新输入", Toast.LENGTH_SHORT);
        else
            yes = true;
        return yes;
    }
}
