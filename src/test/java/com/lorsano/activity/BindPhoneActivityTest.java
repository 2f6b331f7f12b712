/*
 * Drives the phone rebinding screens against the fake shop server that ShopServerRule holds.
 * codeSent and submit are the two shared steps: codeSent requests an SMS code and reads it back
 * from the server, and submit types a code and taps next. The first test walks
 * ChangeBindPhoneActivity, which verifies the current number, into BindPhoneActivity, which binds
 * the new number. The second test shows that a number already bound gets no code, and that a wrong
 * code leaves the member's mobile as it was.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorsano.R;
import com.lorsano.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {
    /**
     * OLD is the signed-in member's own number, and the server keeps the member under it. NEW is a
     * number the tests can bind.
     */
    private static final String OLD = "13800138000";
    private static final String NEW = "13700137000";

    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** Types the phone (if the field takes it), asks for a code and waits until it is sent. */
    private String codeSent(Activity screen, String phone) throws Exception {
        // The number is read back from the field after the click, so with a null phone the code is
        // looked up for whatever number the screen filled in itself.
        EditText phoneEdit = (EditText) screen.findViewById(R.id.et_user_name);
        if (phone != null) {
            phoneEdit.setText(phone);
        }
        screen.findViewById(R.id.tv_get_verification_code).performClick();
        // The request finishes asynchronously, and the success toast is the signal that the server
        // has stored a code to read back.
        ShopServerRule.await(() -> "发送成功".equals(ShadowToast.getTextOfLatestToast()));
        return shop.server.smsCode(phoneEdit.getText().toString());
    }

    private static void submit(Activity screen, String code) {
        ((EditText) screen.findViewById(R.id.et_verification_code)).setText(code);
        screen.findViewById(R.id.tv_next_step).performClick();
    }

    @Test
    public void theOldPhoneIsVerifiedThenTheNewOneBound() throws Exception {
        shop.signIn();
        ChangeBindPhoneActivity change = Robolectric.buildActivity(ChangeBindPhoneActivity.class,
                new Intent().putExtra("phone", OLD)).setup().get();
        submit(change, codeSent(change, null));
        // The change screen finishes once the old number's code is accepted, and only then has it
        // started the bind screen.
        ShopServerRule.await(change::isFinishing);
        Intent next = shadowOf(change).getNextStartedActivity();
        assertEquals(BindPhoneActivity.class.getName(), next.getComponent().getClassName());

        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class, next).setup().get();
        submit(bind, codeSent(bind, NEW));
        ShopServerRule.await(bind::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        // The member is still looked up under OLD, the key it signed in with, while its mobile
        // field now holds NEW.
        assertEquals(NEW, shop.server.member(OLD).get("mobile").getTextValue());
    }

    @Test
    public void aWrongCodeOrATakenNumberBindsNothing() throws Exception {
        shop.signIn();
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.et_user_name)).setText(OLD);
        bind.findViewById(R.id.tv_get_verification_code).performClick();
        ShopServerRule.await(() -> "该手机已被绑定，请更换".equals(ShadowToast.getTextOfLatestToast()));
        // The taken number is refused before any SMS goes out, so the server holds no code for it.
        assertNull(shop.server.smsCode(OLD));

        String code = codeSent(bind, NEW);
        // Choosing between two fixed values guarantees a code that differs from the one sent, even
        // if the sent code happens to be 000000.
        submit(bind, code.equals("000000") ? "111111" : "000000");
        ShopServerRule.await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        // The refused code leaves the screen open and the member's mobile unchanged.
        assertEquals(OLD, shop.server.member(OLD).get("mobile").getTextValue());
    }
}
