/*
 * Changes the signed-in member's password through ChangePasswordActivity and checks what the fake
 * server and the local PreferenceStore end up holding. change() signs in, waits for the screen to
 * load its account, fills the old, new and confirm fields, and taps submit. Each test then checks
 * one outcome: the success path, a wrong old password, or a confirmation that doesn't match.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.util.CommonUtil;
import com.lorsano.util.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChangePasswordActivityTest {
    /**
     * This is the stored password value that each refused change must leave on the server.
     */
    private static final String OLD = "s5821f047715f593549fadbe3bb5ff55";

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private ChangePasswordActivity change(String old, String password, String confirm) throws Exception {
        shop.signIn();
        ChangePasswordActivity change = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        // The account loads asynchronously, so the fields are filled and submitted only once it is
        // set.
        ShopServerRule.await(() -> change.account != null);
        ((EditText) change.findViewById(R.id.et_password)).setText(old);
        ((EditText) change.findViewById(R.id.et_new_password)).setText(password);
        ((EditText) change.findViewById(R.id.et_confirm_new_password)).setText(confirm);
        change.findViewById(R.id.tv_success).performClick();
        return change;
    }

    private String storedPassword() {
        // The member is read under its phone number, and its password field holds a token rather
        // than the plain text.
        return shop.server.member("13800138000").get("password").getTextValue();
    }

    @Test
    public void theNewPasswordReplacesTheOld() throws Exception {
        ChangePasswordActivity change = change("123456", "abcdef", "abcdef");
        ShopServerRule.await(change::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The expected value is the token CommonUtil.makeToken builds from the new password and
        // the member's phone. The same token must appear both on the server and in local
        // preferences.
        String token = CommonUtil.makeToken("abcdef", "13800138000", "1460000000");
        assertEquals(token, storedPassword());
        assertEquals(token, PreferenceStore.getInstance(change).getString("password"));
    }

    @Test
    public void aWrongOldPasswordChangesNothing() throws Exception {
        ChangePasswordActivity change = change("654321", "abcdef", "abcdef");
        // A wrong old password is reported asynchronously, through the server's reply, so the test
        // waits for that toast.
        ShopServerRule.await(() -> "原密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        assertEquals(OLD, storedPassword());
    }

    @Test
    public void twoDifferentNewPasswordsAreNotSent() throws Exception {
        ChangePasswordActivity change = change("123456", "abcdef", "abcdeg");
        // The mismatch is caught on the screen before any request is sent: its toast is already
        // the latest without waiting, and the server's password stays OLD.
        assertEquals("两次密码不同，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(change.isFinishing());
        assertEquals(OLD, storedPassword());
    }
}
