/*
 * Checks the order list's tabs and row buttons against the test server. The tests cancel and then
 * delete an unpaid order, confirm receipt so an order moves into to-review, and try a cancel the
 * server refuses. The Orders helpers place or ship an order, open the list and find a view in the
 * first row. confirm taps a row button, reads the question from DialogHelper's shared dialog, then
 * taps its OK view. Each test waits for the result toast, then checks the order's fields on the
 * server and the tab's row count.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.bean.OrderBean;
import com.lorsano.util.DialogHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyOrderActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() {
        shop.signIn();
    }

    private static String text(MyOrderActivity list, int id) {
        return ((TextView) Orders.row(list, id)).getText().toString();
    }

    /** Taps a row button and OK on the dialog it opens, showing the dialog's text. */
    private static String confirm(MyOrderActivity list, int id) {
        Orders.row(list, id).performClick();
        // The title is read before OK is tapped, so the returned text is the question this button
        // asked.
        String question = ((TextView) DialogHelper.loadingDialog.findViewById(R.id.tv_title)).getText().toString();
        DialogHelper.okView.performClick();
        return question;
    }

    @Test
    public void anUnpaidOrderIsCancelledOutOfToPayAndThenDeleted() throws Exception {
        // The order shows under the to-pay tab below, so it is unpaid.
        String orderId = Orders.place(shop, false);
        MyOrderActivity list = Orders.list();
        list.waitPayButton.performClick();
        assertEquals("付款", text(list, R.id.tv_ok));
        assertEquals("确定取消订单", confirm(list, R.id.tv_cancel));
        ShopServerRule.await(() -> "取消成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已作废", Orders.field(shop, orderId, "status"));
        // The cancelled order is void on the server and no longer listed under to-pay.
        assertEquals(0, list.orderAdapter.getCount());

        list.allButton.performClick();
        // Under the all tab the cancelled order stays, with its OK button hidden and its cancel
        // button relabelled as delete.
        assertEquals(View.GONE, Orders.row(list, R.id.tv_ok).getVisibility());
        assertEquals("删除订单", text(list, R.id.tv_cancel));
        assertEquals("确定删除订单", confirm(list, R.id.tv_cancel));
        ShopServerRule.await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting sets the order's deleted field to "true" on the server and drops it from the
        // all tab.
        assertEquals("true", Orders.field(shop, orderId, "deleted"));
        assertEquals(0, list.orderAdapter.getCount());
    }

    @Test
    public void aReceivedOrderMovesFromToReceiveToToReviewWhichOpensTheReview() throws Exception {
        String orderId = Orders.shipped(shop);
        MyOrderActivity list = Orders.list();
        list.waitReceivingButton.performClick();
        assertEquals("确认收货", text(list, R.id.tv_ok));
        assertEquals("亲，你确定宝贝已经在你手上了么？", confirm(list, R.id.tv_ok));
        ShopServerRule.await(() -> "确认成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已收货", Orders.field(shop, orderId, "received_status"));
        // Idling lets the list reload after the confirmation before its rows are counted.
        shadowOf(list.getMainLooper()).idle();
        assertEquals(0, list.orderAdapter.getCount());

        list.waitAppraiseButton.performClick();
        assertEquals(1, list.orderAdapter.getCount());
        assertEquals("评价", text(list, R.id.tv_ok));
        Orders.row(list, R.id.tv_ok).performClick();
        Intent review = shadowOf(list).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), review.getComponent().getClassName());
        // The review button starts CommentActivity with the order's OrderBean as the "bean" extra,
        // carrying the same order id.
        assertEquals(orderId, ((OrderBean) review.getSerializableExtra("bean")).getOrder_id());
    }

    @Test
    public void aCancelThatTheShopRefusesLeavesTheOrderToPay() throws Exception {
        String orderId = Orders.place(shop, false);
        MyOrderActivity list = Orders.list();
        // the payment lands while the list still shows the order unpaid
        shop.server.orders().get(0).put("pay_status", "已支付");
        list.waitPayButton.performClick();
        confirm(list, R.id.tv_cancel);
        // The server refuses to cancel a paid order, and the screen reports the refusal with its
        // connection-failure toast.
        ShopServerRule.await(() -> "网络连接失败，请稍候再试！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("活动订单", Orders.field(shop, orderId, "status"));
        // The order stays active on the server and still listed under to-pay.
        assertEquals(1, list.orderAdapter.getCount());
    }
}
