/*
 * Drives the order detail screen under Robolectric for three order states: unpaid, cancelled then
 * deleted, and shipped then received. Each test first creates its order through the shared Orders
 * helpers. open() then reaches the detail the way a member does, by listing my orders and tapping
 * the first row's goods, and waits for the detail bean to load. The @Before sign-in has to run
 * before any of this, because the helpers and the list act as the signed-in member. Assertions
 * check both the screen text and the fields the server stored, read through Orders.field.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.util.DialogHelper;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() {
        shop.signIn();
    }

    /** The first order of my orders, opened from its row, once its detail has loaded. */
    static OrderDetailActivity open() throws Exception {
        // The intent is the one the order list starts when its first row's goods are tapped, so
        // the first row is taken to be the order the test just placed.
        OrderDetailActivity detail = Robolectric.buildActivity(OrderDetailActivity.class, Orders.openFirst(Orders.list())).setup().get();
        // The detail arrives after setup(), so every caller waits until orderDetailBean is set
        // before reading any view.
        ShopServerRule.await(() -> detail.orderDetailBean != null);
        return detail;
    }

    /**
     * Reads the view with this id as a TextView; a missing id makes getText throw
     * NullPointerException rather than return empty text.
     */
    static String text(OrderDetailActivity detail, int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void anUnpaidOrderShowsItsAddressAndTotalsCopiesItsNumberAndIsPaid() throws Exception {
        // false leaves the order unpaid, so the screen offers payment and cancelling.
        String orderId = Orders.place(shop, false);
        OrderDetailActivity detail = open();
        assertEquals("等待买家付款", text(detail, R.id.tv_status));
        assertEquals("收货人：测试会员", text(detail, R.id.tv_shipping_name));
        assertEquals("收货地址：北京北京市东城区东长安街1号", text(detail, R.id.tv_shipping_address));
        assertEquals("快递", text(detail, R.id.tv_ship_way));
        // Freight is 10.00 and the two goods at 39.00 make 78.00, so the total reads 88.00.
        assertEquals("￥10.00", text(detail, R.id.tv_shop_cost));
        assertEquals("￥88.00", text(detail, R.id.tv_total_amount));

        // The copy control puts the order number on the clipboard and confirms it with a toast.
        detail.findViewById(R.id.tv_copy).performClick();
        ClipboardManager clipboard = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(orderId, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("订单号已复制，您可以直接粘贴！", ShadowToast.getTextOfLatestToast());

        // For an unpaid order tv_ok starts the pay screen; the amount goes as plain text without
        // the currency sign, 88.00 rather than ￥88.00.
        detail.findViewById(R.id.tv_ok).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(PaySelectActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(orderId, pay.getStringExtra("order_id"));
        assertEquals("88.00", pay.getStringExtra("total_amount"));
    }

    @Test
    public void aCancelledOrderIsShownVoidAndIsThenDeleted() throws Exception {
        String orderId = Orders.place(shop, false);
        OrderDetailActivity detail = open();
        // The confirm dialog is reached through DialogHelper's static loadingDialog and okView
        // fields, not through Robolectric's dialog list.
        detail.findViewById(R.id.tv_cancel).performClick();
        assertEquals("确定取消订单", ((TextView) DialogHelper.loadingDialog.findViewById(R.id.tv_title)).getText().toString());
        DialogHelper.okView.performClick();
        // Cancelling finishes asynchronously, so the test waits for the status text and only then
        // checks the toast and the stored status.
        ShopServerRule.await(() -> "已作废".equals(text(detail, R.id.tv_status)));
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已作废", Orders.field(shop, orderId, "status"));

        // Once the order is void, the same tv_cancel control deletes it; confirming finishes the
        // screen, and the server stores deleted as the text "true".
        detail.findViewById(R.id.tv_cancel).performClick();
        DialogHelper.okView.performClick();
        ShopServerRule.await(detail::isFinishing);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals("true", Orders.field(shop, orderId, "deleted"));
    }

    @Test
    public void aShippedOrderIsReceivedAndThenOffersItsReview() throws Exception {
        // Places a paid order and has the server mark it shipped, so the detail offers confirming
        // receipt.
        String orderId = Orders.shipped(shop);
        OrderDetailActivity detail = open();
        assertEquals("确认收货", text(detail, R.id.tv_ok));
        detail.findViewById(R.id.tv_ok).performClick();
        DialogHelper.okView.performClick();
        // The test waits on tv_ok changing to the review label, because receipt both updates the
        // status and switches that control's action.
        ShopServerRule.await(() -> "评价".equals(text(detail, R.id.tv_ok)));
        assertEquals("交易成功", text(detail, R.id.tv_status));
        assertEquals("已收货", Orders.field(shop, orderId, "received_status"));
        detail.findViewById(R.id.tv_ok).performClick();
        // The review screen is matched by the end of its class name only.
        assertTrue(shadowOf(detail).getNextStartedActivity().getComponent().getClassName().endsWith("CommentActivity"));
    }
}
