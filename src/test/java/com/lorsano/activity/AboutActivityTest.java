/*
 * Checks the about screen: the version text and the download QR image are shown, and the rating
 * row starts a market VIEW intent for the package. The agreement row starts a screen with flag 1;
 * the test builds that screen from the captured intent and checks its agreement title and text.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorsano.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @Test
    public void theVersionIsShownAndRatingOpensTheMarket() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("Android版 1.0", ((TextView) about.findViewById(R.id.tv_Versions)).getText().toString());
        // Unwrapping the drawable to its bitmap fails with a cast or null error if no bitmap QR
        // image was set.
        assertNotNull(((BitmapDrawable) ((ImageView) about.findViewById(R.id.iv_down_url_qr)).getDrawable()).getBitmap());

        about.findViewById(R.id.layout_grade).performClick();
        Intent market = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.lorsano", market.getDataString());

        about.findViewById(R.id.layout_agreement).performClick();
        Intent agreement = shadowOf(about).getNextStartedActivity();
        assertEquals(1, agreement.getIntExtra("flag", 0));
        // Robolectric only records the started intent, so the next screen is built from it by hand
        // to follow the flag extra.
        CouponUseRuleActivity rules = Robolectric.buildActivity(CouponUseRuleActivity.class, agreement).setup().get();
        assertEquals("注册协议", rules.titleView.getText().toString());
        assertTrue(rules.ruleTextView.getText().toString().startsWith("欢迎注册成为本商城会员"));
    }
}
