/*
 * Robolectric tests of the points-gift grid against the shop server rule. Each test signs in,
 * opens ScoreGiftActivity with a point extra of 120 and waits for four gifts. It then follows one
 * way out of the grid: a gift tap to ScoreGiftDetails, the records link through
 * ScoreGiftLogActivity to a gift, or the rules link to ScoreGiftRuleActivity's web view. The
 * checks read the extras of the intent the shadow recorded as started next, so the 120 given at
 * open is expected to come back out unchanged.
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
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScoreGiftActivityTest {
    /**
     * A new rule runs for each test, and open() calls signIn on it before the activity is built,
     * so the grid loads for a signed-in member.
     */
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** As the "me" menu opens it, with the member's points. */
    private ScoreGiftActivity open() throws Exception {
        shop.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreGiftActivity.class).putExtra("point", "120");
        ScoreGiftActivity activity = Robolectric.buildActivity(ScoreGiftActivity.class, intent).setup().get();
        // setup() runs create, start and resume, which is where the load begins; the wait on four
        // gifts makes sure the adapter positions used below exist.
        ShopServerRule.await(() -> activity.adapter.getCount() == 4);
        return activity;
    }

    /**
     * Reads the text of the TextView with this id under the given view; a missing id or a view of
     * another type fails the test with an exception.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aGiftTappedOpensItsDetailWithItsPriceAndMyPoints() throws Exception {
        ScoreGiftActivity activity = open();
        // The points label is found through the grid view itself, so it sits in one of the grid's
        // header cells rather than in a gift cell.
        assertEquals("我的积分：120", text(activity.gridview, R.id.tv_redemaption_jifen));
        // A null convertView makes the adapter inflate a fresh cell for position 1, the second
        // gift.
        View gift = activity.adapter.getView(1, null, activity.gridview);
        assertEquals("叶酸片", text(gift, R.id.homegrid_recommend_tv));
        assertEquals("100积分", text(gift, R.id.homegrid_pice_tv));

        // The grid's own adapter counts header cells on top of the gift adapter, so the difference
        // is the grid position of gift 0; with 6 grid cells over 4 gifts it is 2, and gift 1 is
        // clicked at position 3.
        int headerCells = activity.gridview.getAdapter().getCount() - activity.adapter.getCount();
        activity.gridview.performItemClick(gift, headerCells + 1, 1);
        // getNextStartedActivity removes the intent it returns, so each started intent is read
        // once.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ScoreGiftDetails.class.getName(), next.getComponent().getClassName());
        // sku_id and jf come from the tapped gift's row, while point is the 120 handed to the grid
        // and passed on as it was.
        assertEquals("6", next.getStringExtra("sku_id"));
        assertEquals("100", next.getStringExtra("jf"));
        assertEquals("120", next.getStringExtra("point"));
    }

    @Test
    public void exchangeRecordsListTheMembersExchangesAndOpenTheGift() throws Exception {
        ScoreGiftActivity gifts = open();
        // The records link's intent is replayed into a real ScoreGiftLogActivity, so the records
        // screen starts with the same extras the grid sent.
        gifts.tvLog.performClick();
        Intent next = shadowOf(gifts).getNextStartedActivity();
        ScoreGiftLogActivity activity = Robolectric.buildActivity(ScoreGiftLogActivity.class, next).setup().get();
        ShopServerRule.await(() -> activity.lv.getChildCount() == 1);
        View row = activity.lv.getChildAt(0);
        assertEquals("叶酸片", text(row, R.id.tv_product_name));
        assertEquals("100积分", text(row, R.id.tv_product_price));

        // The record row passes on the 120 points, which reached the records screen only through
        // the records link's intent.
        activity.lv.performItemClick(row, 0, 0);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals("6", detail.getStringExtra("sku_id"));
        assertEquals("120", detail.getStringExtra("point"));
    }

    @Test
    public void rulesShowThePointsEachActionEarns() throws Exception {
        ScoreGiftActivity gifts = open();
        gifts.gridview.findViewById(R.id.tv_redemaption_rule).performClick();
        Intent next = shadowOf(gifts).getNextStartedActivity();
        ScoreGiftRuleActivity activity = Robolectric.buildActivity(ScoreGiftRuleActivity.class, next).setup().get();
        // The rules page is put into the WebView with loadDataWithBaseURL, so the wait is on that
        // call being recorded rather than on a URL load.
        ShopServerRule.await(() -> shadowOf(activity.webView).getLastLoadDataWithBaseURL() != null);
        String html = shadowOf(activity.webView).getLastLoadDataWithBaseURL().data;
        // The HTML is also the failure message, so a failed check prints the page that was loaded.
        assertTrue(html, html.contains("每日签到：+5积分，每天一次"));
    }
}
