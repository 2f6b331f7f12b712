/*
 * Robolectric tests of the daily sign-in screen, opened with flag 1, a name and 120 points. open()
 * waits until the streak text ends in the day unit, and the tests call shop.signIn() before it.
 * The tests check that a sign-in adds 5 points both on screen and in the server's member record,
 * that a second sign-in on the same day is refused and leaves the total alone, and that the status
 * still loads after the stored access token is replaced with a stale one.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;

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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SigninActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** As the "me" menu opens it: flag 1 with the member's pic, name and points. */
    private SigninActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SigninActivity.class)
                .addFlags(1).putExtra("uname", "测试会员").putExtra("point", "120");
        SigninActivity activity = Robolectric.buildActivity(SigninActivity.class, intent).setup().get();
        // The wait ends once the streak text carries the day unit, that is once the server's
        // sign-in status is on screen.
        ShopServerRule.await(() -> activity.continueSigninView.getText().toString().endsWith("天"));
        return activity;
    }

    @Test
    public void signingInAddsTodaysPoints() throws Exception {
        shop.signIn();
        SigninActivity activity = open();
        assertEquals("0天", activity.continueSigninView.getText().toString());
        assertEquals("签到", activity.signinView.getText().toString());

        activity.signinView.performClick();
        TextView points = (TextView) activity.findViewById(R.id.tv_point);
        // 120 + 5 = 125 points show after the sign-in.
        ShopServerRule.await(() -> "积分：125".equals(points.getText().toString()));
        assertEquals("签到成功，获得5积分", ShadowToast.getTextOfLatestToast());
        assertEquals("已签到", activity.signinView.getText().toString());
        assertEquals("1天", activity.continueSigninView.getText().toString());
        // The member record on the server for the signed-in phone also holds 125, so the award is
        // stored and not only shown.
        assertEquals(125, shop.server.member("13800138000").path("point").getIntValue());
    }

    @Test
    public void aSecondSignInTheSameDayIsRefused() throws Exception {
        shop.signIn();
        SigninActivity first = open();
        // Both screens are opened before either signs in, so both start with the status from
        // before the first sign-in.
        SigninActivity second = open();
        first.signinView.performClick();
        ShopServerRule.await(() -> first.signedToday);

        second.signinView.performClick();
        ShopServerRule.await(() -> "今天已经签到过了".equals(ShadowToast.getTextOfLatestToast()));
        // The refused attempt leaves the total at 125, with no second award.
        assertEquals(125, shop.server.member("13800138000").path("point").getIntValue());
        // A screen opened after the sign-in loads the signed state and the 1-day streak.
        SigninActivity again = open();
        assertEquals("已签到", again.signinView.getText().toString());
        assertEquals("1天", again.continueSigninView.getText().toString());
    }

    @Test
    public void anExpiredTokenIsRenewedAndTheSignInStatusLoaded() throws Exception {
        PreferenceStore prefs = shop.signIn();
        // A stale token is stored before the screen opens; the 0-day streak below shows the status
        // was still loaded.
        prefs.putString("accesstoken", "expired");
        SigninActivity activity = open();
        assertEquals("0天", activity.continueSigninView.getText().toString());
    }
}
