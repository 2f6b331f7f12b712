/*
 * One Robolectric test of the points history, reached from the sign-in screen's detail link. It
 * signs in, builds SigninActivity with 120 points, clicks tv_bt_point_detail, builds
 * TotalIntegralActivity from the intent that click started, and waits for three rows.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TotalIntegralActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void pointsDetailShowsTheHistoryNewestFirst() throws Exception {
        shop.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SigninActivity.class).addFlags(1).putExtra("point", "120");
        SigninActivity signin = Robolectric.buildActivity(SigninActivity.class, intent).setup().get();
        signin.findViewById(R.id.tv_bt_point_detail).performClick();
        // The started intent is read from the application's shadow, then replayed to build the
        // history screen.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(TotalIntegralActivity.class.getName(), next.getComponent().getClassName());

        TotalIntegralActivity activity = Robolectric.buildActivity(TotalIntegralActivity.class, next).setup().get();
        // Three laid-out children means the whole three-record history is on screen.
        ShopServerRule.await(() -> activity.listView.getChildCount() == 3);
        View newest = activity.listView.getChildAt(0);
        // Row 0 is the newest entry, a gift exchange that spent 100 points; spending shows with a
        // minus sign and earning with a plus, as the +210 in row 2 shows.
        assertEquals("积分兑换：叶酸片", text(newest, R.id.tv_get_way));
        assertEquals("-100", text(newest, R.id.tv_change_point));
        assertEquals("+210", text(activity.listView.getChildAt(2), R.id.tv_change_point));
        // totalCount matches the three records shown.
        assertEquals(3, activity.totalCount);
    }
}
