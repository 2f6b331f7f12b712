/*
 * Registers a new phone number through the SMS code flow. codeSent() types the number, asks for a
 * code and waits for the sent toast. submit() fills in a code and a fixed password and taps
 * register. The server exposes the code it issued, so a test can send it back, send a different
 * one, or expire it first. The tests then check the stored login preferences and the server's
 * member record.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.util.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * The number used for every request in this class; the failure test asserts that no member
     * exists for it afterwards.
     */
    private static final String PHONE = "13900139000";

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** Opens the screen, asks for a code for PHONE and waits for it to be sent. */
    private RegisterActivity codeSent() throws Exception {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_user_name)).setText(PHONE);
        register.findViewById(R.id.tv_get_verification_code).performClick();
        // The code is sent asynchronously, and its toast marks when the server has issued it.
        ShopServerRule.await(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        return register;
    }

    private static void submit(RegisterActivity register, String code) {
        ((EditText) register.findViewById(R.id.et_verification_code)).setText(code);
        ((EditText) register.findViewById(R.id.et_password)).setText("abcdef");
        register.findViewById(R.id.tv_register).performClick();
    }

    @Test
    public void theSmsCodeRegistersTheNumberAndSignsIn() throws Exception {
        RegisterActivity register = codeSent();
        // After a code is sent, the send control is disabled.
        assertFalse(register.findViewById(R.id.tv_get_verification_code).isEnabled());
        submit(register, shop.server.smsCode(PHONE));
        ShopServerRule.await(register::isFinishing);
        // Success finishes with RESULT_OK and stores the login flag, the user name, the member id
        // and an access token.
        assertEquals(Activity.RESULT_OK, shadowOf(register).getResultCode());
        PreferenceStore prefs = PreferenceStore.getInstance(register);
        assertTrue(prefs.getBoolean("islogin"));
        assertEquals(PHONE, prefs.getString("uname"));
        String memberId = shop.server.member(PHONE).get("member_id").getTextValue();
        assertEquals(memberId, prefs.getString("member_id"));
        // The stored token must be one the server accepts for the new member id.
        assertTrue(shop.server.tokenValid(memberId, prefs.getString("accesstoken")));
    }

    @Test
    public void aWrongOrExpiredCodeRegistersNothing() throws Exception {
        RegisterActivity register = codeSent();
        // Picks a code that surely differs from the issued one: 111111 if the server issued
        // 000000, otherwise 000000.
        submit(register, "000000".equals(shop.server.smsCode(PHONE)) ? "111111" : "000000");
        ShopServerRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        // After expiry, even the issued code is refused as expired.
        shop.server.expireSmsCodes();
        submit(register, shop.server.smsCode(PHONE));
        ShopServerRule.await(() -> "验证码已过期".equals(ShadowToast.getTextOfLatestToast()));
        // Neither failure creates the member, finishes the screen or marks the device signed in.
        assertNull(shop.server.member(PHONE));
        assertFalse(register.isFinishing());
        assertFalse(PreferenceStore.getInstance(register).getBoolean("islogin"));
    }
}
