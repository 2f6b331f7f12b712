/*
 * Checks that the coupon screen splits the member's coupons into unused, used and expired tabs,
 * each button ending with its count in brackets. It also checks that the rules link opens the rule
 * screen. rules joins the rule text of every row that has one, each followed by ';', and skips the
 * header row. For example, two unused coupons with the same rule give that rule twice: "X;X;".
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyCouponActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** The rule text of the list's coupon rows (the header row has none). */
    private static String rules(MyCouponActivity coupons) {
        StringBuilder rules = new StringBuilder();
        for (int i = 0; i < coupons.couponList.getChildCount(); i++) {
            TextView rule = (TextView) coupons.couponList.getChildAt(i).findViewById(R.id.tv_use_rule);
            if (rule != null) {
                rules.append(rule.getText()).append(';');
            }
        }
        return rules.toString();
    }

    @Test
    public void couponsAreSplitIntoUnusedUsedAndExpiredWithTheirCounts() throws Exception {
        shop.signIn();
        // The screen is started with member_lv "1" as its extra.
        MyCouponActivity coupons = Robolectric.buildActivity(MyCouponActivity.class,
                new Intent().putExtra("member_lv", "1")).setup().get();
        // The counts come from the server, so the test waits for the unused label to end in "2)",
        // meaning two unused coupons; the other labels are only checked after that.
        ShopServerRule.await(() -> coupons.unusedButton.getText().toString().endsWith("2)"));
        assertTrue(coupons.usedButton.getText().toString().endsWith("1)"));
        assertTrue(coupons.invalidButton.getText().toString().endsWith("1)"));
        assertEquals("满100元可使用;满100元可使用;", rules(coupons));

        coupons.usedButton.performClick();
        // Idling lets the list redraw for the chosen tab before its rows are read.
        shadowOf(coupons.getMainLooper()).idle();
        assertEquals("不限金额使用;", rules(coupons));
        coupons.invalidButton.performClick();
        shadowOf(coupons.getMainLooper()).idle();
        assertEquals("满200元可使用;", rules(coupons));
        // The list stays visible on the expired tab, which has one coupon.
        assertEquals(View.VISIBLE, coupons.couponList.getVisibility());

        coupons.findViewById(R.id.tv_coupon_use_rule).performClick();
        Intent rule = shadowOf(coupons).getNextStartedActivity();
        // The rule screen is built from the intent the link started.
        CouponUseRuleActivity ruleScreen = Robolectric.buildActivity(CouponUseRuleActivity.class, rule).setup().get();
        assertEquals("优惠券使用规则", ruleScreen.titleView.getText().toString());
        assertTrue(ruleScreen.ruleTextView.getText().toString().startsWith("1. 优惠券须在有效期内使用"));
    }
}
