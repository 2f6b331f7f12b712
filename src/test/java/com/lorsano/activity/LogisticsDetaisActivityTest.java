/*
 * Drives the order list and the logistics screen against the test shop server to follow a shipped
 * order from tracking through receipt. The track helper taps the logistics button on the first
 * order row, builds the logistics screen from the intent the list started, and waits until that
 * screen has set its adapter. The test checks the header fields and the single step, taps the
 * phone view to get a dial intent, confirms receipt from the list, then tracks again to see the
 * receipt step added on top. Sign-in and shipping the order must happen before the list opens, so
 * that the list loads that order.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.bean.LogisticsStatusBean;
import com.lorsano.util.DialogHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LogisticsDetaisActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** The tracking of my first order, opened from its row, once the steps are listed. */
    private static LogisticsDetaisActivity track(MyOrderActivity list) throws Exception {
        // getNextStartedActivity takes the intent this click started, so the click and the build
        // must stay next to each other.
        Orders.row(list, R.id.tv_logistics).performClick();
        LogisticsDetaisActivity logistics = Robolectric.buildActivity(LogisticsDetaisActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // The adapter is only assigned once the server answers, so reading it before this wait
        // could meet null.
        ShopServerRule.await(() -> logistics.logisticsAdapter != null);
        return logistics;
    }

    private static String text(LogisticsDetaisActivity logistics, int id) {
        return ((TextView) logistics.findViewById(id)).getText().toString();
    }

    @Test
    public void aShippedParcelIsTrackedItsCourierCalledAndItsReceiptAdded() throws Exception {
        shop.signIn();
        Orders.shipped(shop);
        MyOrderActivity list = Orders.list();
        LogisticsDetaisActivity logistics = track(list);
        assertEquals("2件商品", text(logistics, R.id.tv_count));
        assertEquals("顺丰速运", text(logistics, R.id.tv_logistics_name));
        assertEquals("SF1001", text(logistics, R.id.tv_logistics_id));
        assertEquals("运送途中", text(logistics, R.id.tv_logistics_status));
        // Before receipt the parcel has one tracking step.
        assertEquals(1, logistics.logisticsAdapter.getCount());

        logistics.phoneView.performClick();
        Intent dial = shadowOf(logistics).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:95338", dial.getDataString());

        // Confirming receipt takes two taps: the row's OK button, then OK on the shared dialog it
        // opens.
        Orders.row(list, R.id.tv_ok).performClick();
        DialogHelper.okView.performClick();
        // Waiting for the button to switch to the review label shows the server accepted the
        // receipt before tracking is opened again.
        ShopServerRule.await(() -> "评价".equals(((TextView) Orders.row(list, R.id.tv_ok)).getText().toString()));
        LogisticsDetaisActivity received = track(list);
        assertEquals("已签收", text(received, R.id.tv_logistics_status));
        // After receipt there are two steps, and the newest, the receipt line, is at index 0.
        assertEquals(2, received.logisticsAdapter.getCount());
        assertEquals("已签收，签收人：测试会员", ((LogisticsStatusBean) received.logisticsAdapter.getItem(0)).getLogi_msg());
    }
}
