/*
 * Tests the "me" tab of the main screen. meTab builds MainActivity, clicks the tab and idles the
 * looper. me looks a view up inside the PersonalFragment only, and tap clicks a grid cell and
 * returns the intent it started. The tests cover sign-in through LoginActivity and its result, and
 * the entries to messages, sign-in points, orders, the dietician library and account safety. They
 * also cover log-out through the AccountsSafeActivity result, and the chat entry replacing a stale
 * stored chat token with one the server issues.
 */
package com.lorsano.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.activity.AccountsSafeActivity;
import com.lorsano.activity.GMExamLibraryActivity;
import com.lorsano.activity.LoginActivity;
import com.lorsano.activity.MainActivity;
import com.lorsano.activity.MessageCenterActivity;
import com.lorsano.activity.MyOrderActivity;
import com.lorsano.activity.SigninActivity;
import com.lorsano.bean.MessageBean;
import com.lorsano.cart.MessageDao;
import com.lorsano.util.DialogHelper;
import com.lorsano.util.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

@RunWith(RobolectricTestRunner.class)
public class PersonalFragmentTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static MainActivity meTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_me).performClick();
        // Runs the tab switch so the PersonalFragment is attached before any lookup.
        shadowOf(main.getMainLooper()).idle();
        return main;
    }

    /** A view of the "me" tab (the home tab has views of the same ids). */
    private static View me(MainActivity main, int id) {
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof PersonalFragment) {
                return f.getView().findViewById(id);
            }
        }
        // Null when no PersonalFragment is attached, for example if the tab was never opened.
        return null;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) me(main, id)).getText().toString();
    }

    /** Taps a grid entry and returns the screen it starts. */
    private static Intent tap(MainActivity main, int grid, int position) {
        AdapterView<?> view = (AdapterView<?>) me(main, grid);
        view.performItemClick(view.getChildAt(position), position, position);
        // Takes the intent from the started queue, consuming it.
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void signedOutTheNameOpensSignInAndTheMemberShowsAfterIt() throws Exception {
        MainActivity main = meTab();
        me(main, R.id.tv_user_name).performClick();
        // The name tap starts login for a result, so the intent comes from the for-result queue.
        // The same intent is reused below to deliver the result.
        Intent login = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        shadowOf(screen).setCurrentFocus(screen.findViewById(R.id.et_user_id));
        ((EditText) screen.findViewById(R.id.et_user_id)).setText("13800138000");
        ((EditText) screen.findViewById(R.id.et_password)).setText("123456");
        screen.findViewById(R.id.tv_login).performClick();
        // Login finishes the screen once the server answers. Its result code and data are then
        // handed to the main screen, as a real return would.
        ShopServerRule.await(screen::isFinishing);
        shadowOf(main).receiveResult(login, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        ShopServerRule.await(() -> "测试会员".equals(text(main, R.id.tv_user_name)));
        assertEquals("积分：120", text(main, R.id.tv_member_all_integral));
        // The level icon is checked by the resource id its drawable was created from.
        assertEquals(R.mipmap.regular_members,
                shadowOf(((ImageView) me(main, R.id.iv_levelname)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void theEntriesOpenTheirScreensAndLogOutEmptiesTheTab() throws Exception {
        // A message stored before start is what makes the unread marker visible.
        MessageBean unread = new MessageBean();
        unread.setTitle("t");
        MessageDao.getInstance(RuntimeEnvironment.getApplication()).insertMessage(unread);
        shop.signIn();
        MainActivity main = meTab();
        ShopServerRule.await(() -> "测试会员".equals(text(main, R.id.tv_user_name)));

        assertEquals(View.VISIBLE, me(main, R.id.tv_have_unread).getVisibility());
        me(main, R.id.iv_edit).performClick();
        assertEquals(MessageCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Opening the message centre hides the marker.
        assertEquals(View.GONE, me(main, R.id.tv_have_unread).getVisibility());

        // Cell 0 opens the sign-in screen and passes the member's points, 120, as text.
        Intent signin = tap(main, R.id.gv_my, 0);
        assertEquals(SigninActivity.class.getName(), signin.getComponent().getClassName());
        assertEquals("120", signin.getStringExtra("point"));
        assertEquals(MyOrderActivity.class.getName(), tap(main, R.id.gv_my, 3).getComponent().getClassName());
        assertEquals(GMExamLibraryActivity.class.getName(), tap(main, R.id.gv_gm_dietician, 1).getComponent().getClassName());
        // Cell 6 opens account safety and passes the stored phone number.
        Intent safe = tap(main, R.id.gv_my, 6);
        assertEquals(AccountsSafeActivity.class.getName(), safe.getComponent().getClassName());
        assertEquals("13800138000", safe.getStringExtra("phone"));

        AccountsSafeActivity safeScreen = Robolectric.buildActivity(AccountsSafeActivity.class, safe).setup().get();
        safeScreen.findViewById(R.id.tv_logout).performClick();
        // The log-out result must reset the name to the sign-in label, and from then on a tap on
        // the name must open login again.
        shadowOf(main).receiveResult(safe, shadowOf(safeScreen).getResultCode(), shadowOf(safeScreen).getResultIntent());
        assertEquals("登录/注册", text(main, R.id.tv_user_name));
        me(main, R.id.tv_user_name).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theChatEntryConnectsWithATokenTheServerIssuedInPlaceOfAStaleOne() throws Exception {
        PreferenceStore prefs = shop.signIn();
        // A stale chat token is stored before the tab starts.
        prefs.putString("Token", "stale");
        MainActivity main = meTab();
        ShopServerRule.await(() -> "测试会员".equals(text(main, R.id.tv_user_name)));
        // The wait below compares identities, so any new cached user object ends it.
        UserInfo before = RongIM.getInstance().cachedUserInfoForTest();

        // Cell 9 is the chat entry.
        tap(main, R.id.gv_my, 9);
        ShopServerRule.await(() -> RongIM.getInstance().cachedUserInfoForTest() != before);
        assertEquals("测试会员", RongIM.getInstance().cachedUserInfoForTest().getUserId());
        // The stored token must equal the one the server issues for this member, so the stale
        // value has been replaced.
        assertEquals(shop.server.chatToken("测试会员"), prefs.getString("Token"));
        // No confirmation dialog is left open after connecting.
        assertNull(DialogHelper.okCancelDialog);
    }
}
