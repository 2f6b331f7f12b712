/*
 * Checks that opening the member tab with a stored access token of "expired" still ends with the
 * member name shown. It also checks that the stored token has then been replaced by one the rule's
 * server accepts for member 1001. The preferences are written before the activity is built, so
 * they are already in place when MainActivity sets up.
 */
package com.lorsano.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.activity.MainActivity;
import com.lorsano.util.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PersonalInfoCallbackTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void anExpiredTokenIsRenewedAndTheMemberInfoRequestRepeated() throws Exception {
        PreferenceStore prefs = PreferenceStore.getInstance(RuntimeEnvironment.getApplication());
        prefs.putBoolean("islogin", true);
        prefs.putString("member_id", "1001");
        prefs.putString("accesstoken", "expired");
        prefs.putString("uname", "13800138000");
        prefs.putString("password", "s549c0f987a28e66b2ec6d73514f1692");

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_me).performClick();
        // The wait succeeds only once the member-info reply has filled the name label. Checking
        // for null covers the time before the member fragment's view exists.
        ShopServerRule.await(() -> {
            TextView name = (TextView) main.findViewById(R.id.tv_user_name);
            return name != null && "测试会员".equals(name.getText().toString());
        });
        // Both checks read the token again from preferences after the wait. The test fails if it
        // is still "expired" or if the server does not accept it for member 1001.
        assertTrue(shop.server.tokenValid("1001", prefs.getString("accesstoken")));
        assertEquals(false, "expired".equals(prefs.getString("accesstoken")));
    }
}
