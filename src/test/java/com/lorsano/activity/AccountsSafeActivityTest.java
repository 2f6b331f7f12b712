/*
 * Checks the account and security screen with a member signed in through ShopServerRule. One test
 * adds extra prefs beside the sign-in ones, logs out, and expects the screen to finish with
 * RESULT_OK, islogin false and every listed key read back as empty text. The other clicks each
 * entry and checks which activity class it starts.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.util.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccountsSafeActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static AccountsSafeActivity open(String phone) {
        Intent intent = new Intent().putExtra("uname", "测试会员").putExtra("phone", phone);
        return Robolectric.buildActivity(AccountsSafeActivity.class, intent).setup().get();
    }

    /**
     * Clicks a view and returns the class name of the activity it started; if nothing was started,
     * getNextStartedActivity returns null and the test fails here.
     */
    private static String opened(Activity activity, int view) {
        activity.findViewById(view).performClick();
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void logOutClearsWhatSignInWrote() {
        PreferenceStore prefs = shop.signIn();
        // signIn does not put these two keys, so the loop below also proves that log-out clears
        // keys beyond the ones signIn writes.
        prefs.putString("createtime", "1460000000");
        prefs.putString("account", "13800138000");
        AccountsSafeActivity safe = open("13800138000");
        assertEquals("测试会员", ((TextView) safe.findViewById(R.id.tv_uname)).getText().toString());

        safe.findViewById(R.id.tv_logout).performClick();
        assertTrue(safe.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(safe).getResultCode());
        assertFalse(prefs.getBoolean("islogin"));
        for (String key : new String[]{"uname", "password", "member_id", "accesstoken", "createtime", "account"}) {
            assertEquals(key, "", prefs.getString(key));
        }
    }

    @Test
    public void eachEntryOpensItsScreen() {
        shop.signIn();
        AccountsSafeActivity safe = open("13800138000");
        safe.findViewById(R.id.layout_bind_phone).performClick();
        Intent change = shadowOf(safe).getNextStartedActivity();
        assertEquals(ChangeBindPhoneActivity.class.getName(), change.getComponent().getClassName());
        assertEquals("13800138000", change.getStringExtra("phone"));
        // With no phone extra, the same row opens the binding screen rather than the
        // change-binding one.
        assertEquals(BindPhoneActivity.class.getName(), opened(open(null), R.id.layout_bind_phone));
        assertEquals(AddressManageActivity.class.getName(), opened(safe, R.id.layout_address_manage));
        assertEquals(ChangePasswordActivity.class.getName(), opened(safe, R.id.layout_change_password));
    }
}
