/*
 * Covers the sign-in screen against the rule's server: password sign-in, the return from
 * registration, input checks, a refused password and a QQ profile. signIn fills the fields and
 * taps the button. guestCart first puts one line into the local cart, so tests can see it move to
 * member 1001's server cart once a session exists. Success is read from the stored preferences, a
 * token the server accepts and the activity's result. Failures must leave the screen open and the
 * preferences unset.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.cart.ShoppingCartDb;
import com.lorsano.util.PreferenceStore;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private LoginActivity signIn(String account, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        EditText accountEdit = (EditText) login.findViewById(R.id.et_user_id);
        // The account field gets focus before typing, as a tap would give it.
        shadowOf(login).setCurrentFocus(accountEdit);
        accountEdit.setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.tv_login).performClick();
        return login;
    }

    /** One line in the guest (local) cart. */
    private static void guestCart(String quantity) {
        // The line is for goods 1 and product 1, and only the quantity varies. It is saved through
        // the same database the product page uses.
        ShoppingGoodsBean guest = new ShoppingGoodsBean();
        guest.setGoods_id("1");
        guest.setProduct_id("1");
        guest.setQuantity(quantity);
        ShoppingCartDb.getInstance(RuntimeEnvironment.getApplication()).save(guest);
    }

    @Test
    public void signingInSavesTheSessionUploadsTheGuestCartAndGoesBack() throws Exception {
        guestCart("2");

        LoginActivity login = signIn("13800138000", "123456");
        // Both conditions are waited for, because the screen finishing does not by itself show
        // that the guest cart has been uploaded and cleared.
        ShopServerRule.await(() -> login.isFinishing()
                && ShoppingCartDb.getInstance(RuntimeEnvironment.getApplication()).getAll().isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        PreferenceStore prefs = PreferenceStore.getInstance(login);
        assertTrue(prefs.getBoolean("islogin"));
        assertEquals("1001", prefs.getString("member_id"));
        // The stored token must be one the server accepts for member 1001, and the guest quantity
        // of 2 must arrive on the server line.
        assertTrue(shop.server.tokenValid("1001", prefs.getString("accesstoken")));
        assertEquals("2", shop.server.cart("1001").get(0).get("quantity").getTextValue());
    }

    @Test
    public void afterRegisteringTheGuestCartGoesToTheNewSession() throws Exception {
        guestCart("3");
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tv_register).performClick();
        // Registration is started for a result, and its intent is kept so it can be answered
        // below.
        Intent register = shadowOf(login).getNextStartedActivityForResult().intent;
        assertEquals(RegisterActivity.class.getName(), register.getComponent().getClassName());

        shop.signIn(); // the prefs RegisterActivity's sign-in writes
        // RESULT_OK from registration makes the screen upload the guest quantity of 3 to the new
        // session's cart and finish with OK.
        shadowOf(login).receiveResult(register, Activity.RESULT_OK, new Intent());
        ShopServerRule.await(() -> ShoppingCartDb.getInstance(RuntimeEnvironment.getApplication()).getAll().isEmpty());
        assertEquals("3", shop.server.cart("1001").get(0).get("quantity").getTextValue());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }

    @Test
    public void anEmptyAccountOrShortPasswordIsNotSent() {
        // Blank spaces count as no account.
        LoginActivity login = signIn("  ", "123456");
        assertEquals("用户名不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) login.findViewById(R.id.et_user_id)).setText("13800138000");
        ((EditText) login.findViewById(R.id.et_password)).setText("");
        // An empty password fails the length check. Neither case closes the screen.
        login.findViewById(R.id.tv_login).performClick();
        assertEquals("密码太短，请重新输入", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
    }

    @Test
    public void aWrongPasswordIsRefusedAndNothingIsSaved() throws Exception {
        LoginActivity login = signIn("13800138000", "654321");
        // The refusal comes from the server's reply, so the test waits for its toast.
        ShopServerRule.await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(PreferenceStore.getInstance(login).getBoolean("islogin"));
    }

    @Test
    public void aQqProfileSignsInThroughTrustLogin() throws Exception {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the sign-in service is a stand-in: the test answers the profile as QQ would
        Map<String, String> profile = new HashMap<String, String>();
        profile.put("openid", "qq-42");
        profile.put("screen_name", "小明");
        profile.put("gender", "男");
        profile.put("profile_image_url", "http://qq.example/42.png");
        // Calls the listener directly with a QQ profile-fetch completion, without going through
        // the login buttons.
        login.authListener.onComplete(SHARE_MEDIA.QQ, UMAuthListener.ACTION_GET_PROFILE, profile);
        ShopServerRule.await(login::isFinishing);
        PreferenceStore prefs = PreferenceStore.getInstance(login);
        assertTrue(prefs.getBoolean("islogin"));
        assertEquals("qq-42", prefs.getString("openid"));
        // The openid is stored, and the server must accept the token for whichever member id the
        // trust login stored.
        assertTrue(shop.server.tokenValid(prefs.getString("member_id"), prefs.getString("accesstoken")));
    }
}
