/*
 * Tests password recovery. ForgetPasswordActivity asks for an SMS code for the phone and, once the
 * server accepts it, starts ResetPasswordActivity for a result. The reset screen stores the new
 * password, signs the member in and finishes with RESULT_OK; fed back to the first screen, that
 * result finishes it too. codeEntered and reset are the shared steps, and the tests cover a right
 * code, a wrong one, and a new password confirmed differently.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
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
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ForgetPasswordActivityTest {
    /**
     * This is the registered member's phone, also the key the server stores that member under.
     */
    private static final String PHONE = "13800138000";

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private ForgetPasswordActivity codeEntered(boolean right) throws Exception {
        ForgetPasswordActivity forget = Robolectric.buildActivity(ForgetPasswordActivity.class).setup().get();
        ((EditText) forget.findViewById(R.id.et_user_name)).setText(PHONE);
        forget.findViewById(R.id.tv_get_verification_code).performClick();
        // The code is read from the server only after the sent toast, since the request finishes
        // asynchronously.
        ShopServerRule.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        String code = shop.server.smsCode(PHONE);
        ((EditText) forget.findViewById(R.id.et_verification_code)).setText(right ? code : code.equals("000000") ? "1" : "0");
        forget.findViewById(R.id.tv_next_step).performClick();
        return forget;
    }

    private static ResetPasswordActivity reset(Intent intent, String password, String confirm) {
        ResetPasswordActivity reset = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        ((EditText) reset.findViewById(R.id.et_password)).setText(password);
        ((EditText) reset.findViewById(R.id.et_confirm_password)).setText(confirm);
        reset.findViewById(R.id.tv_success).performClick();
        return reset;
    }

    @Test
    public void theSmsCodeLetsTheMemberSetANewPasswordAndSignsIn() throws Exception {
        ForgetPasswordActivity forget = codeEntered(true);
        // The reset screen starts only after the server has checked the code, so the test waits
        // for it.
        ShopServerRule.await(() -> shadowOf(forget).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult next = shadowOf(forget).getNextStartedActivityForResult();
        assertEquals(ResetPasswordActivity.class.getName(), next.intent.getComponent().getClassName());

        ResetPasswordActivity reset = reset(next.intent, "newpass", "newpass");
        ShopServerRule.await(reset::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // The server stores the token CommonUtil.makeToken builds from the new password and the
        // phone, not the plain text.
        assertEquals(CommonUtil.makeToken("newpass", PHONE, "1460000000"),
                shop.server.member(PHONE).get("password").getTextValue());
        PreferenceStore prefs = PreferenceStore.getInstance(reset);
        // Resetting also signs in: islogin is set, and the saved access token is one the server
        // accepts for member 1001.
        assertTrue(prefs.getBoolean("islogin"));
        assertTrue(shop.server.tokenValid("1001", prefs.getString("accesstoken")));

        // The reset screen's result is delivered by hand. The forget screen then finishes and
        // passes RESULT_OK on to its caller.
        shadowOf(forget).receiveResult(next.intent, Activity.RESULT_OK, new Intent());
        assertTrue(forget.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(forget).getResultCode());
    }

    @Test
    public void aWrongCodeOpensNoResetScreen() throws Exception {
        ForgetPasswordActivity forget = codeEntered(false);
        ShopServerRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // The server refuses the wrong code, and no reset screen is opened.
        assertNull(shadowOf(forget).getNextStartedActivity());
    }

    @Test
    public void twoDifferentNewPasswordsAreNotSent() throws Exception {
        ForgetPasswordActivity forget = codeEntered(true);
        ShopServerRule.await(() -> shadowOf(forget).peekNextStartedActivityForResult() != null);
        // The for-result intent is also returned by getNextStartedActivity. The mismatch is caught
        // on the reset screen itself, so its toast is already there.
        ResetPasswordActivity reset = reset(shadowOf(forget).getNextStartedActivity(), "newpass", "newpas5");
        assertEquals("两次密码不同，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(reset.isFinishing());
        // The stored password keeps the value it had before the test.
        assertEquals("s549c0f987a28e66b2ec6d73514f1692", shop.server.member(PHONE).get("password").getTextValue());
    }
}
