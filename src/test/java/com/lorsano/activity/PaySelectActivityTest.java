/*
 * Exercises the pay-method screen from checkout through Alipay, WeChat and abandoning payment,
 * checking the server's stored order after each step. checkout() signs in, fills the cart, drives
 * the confirm screen with a note, and builds the pay screen from the intent the confirm button
 * started; it then waits until the order id exists. The payment libraries are steered by static
 * test hooks that are set just before a pay button is tapped. A WeChat answer arrives through a
 * separate entry activity, which the test builds from the intent started on the application.
 * firstOrderAction opens the orders list from a result intent and reads the action on its first
 * row.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.util.DialogHelper;
import com.lorsano.wxapi.WXPayEntryActivity;
import com.xiaozhuge.alipay.sdk.AlipayPayment;
import com.xiaozhuge.wxpay.WxPayment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class PaySelectActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** Checks out two of goods 6 from the cart (88.00 with freight) with a note, as the confirm screen does, once the order exists. */
    private PaySelectActivity checkout() throws Exception {
        shop.signIn();
        // Puts two of goods 6 in the cart. Placing the order empties the cart, which the first
        // test asserts.
        shop.inCart("6", 2);
        // The bean mirrors that cart line and is handed to the confirm screen as its clearing
        // list: 39.00 times 2 is 78.00 before freight.
        ShoppingGoodsBean ticked = new ShoppingGoodsBean();
        ticked.setProduct_id("6");
        ticked.setName("叶酸片");
        ticked.setPrice("39.00");
        ticked.setQuantity("2");
        ArrayList<ShoppingGoodsBean> clearing = new ArrayList<ShoppingGoodsBean>();
        clearing.add(ticked);
        ConfirmOrderActivity confirm = Robolectric.buildActivity(ConfirmOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                        .putExtra("clearingList", clearing).putExtra("flag", "shoppingFragment")).setup().get();
        // The test waits until confirm.shipMethodName reads 88.00, which is the 78.00 goods plus
        // 10.00 freight; tapping confirm earlier would submit before the total is known.
        ShopServerRule.await(() -> "88.00".equals(confirm.shipMethodName));
        // This note is what the server later stores as the order's memo.
        confirm.marksEdit.setText("工作日送货");
        confirm.findViewById(R.id.tv_ok).performClick();
        // The pay screen is built from the intent confirm started, so it receives exactly the
        // extras confirm put there.
        PaySelectActivity pay = Robolectric.buildActivity(PaySelectActivity.class,
                shadowOf(confirm).getNextStartedActivity()).setup().get();
        // The order is created after setup, so callers get a screen whose orderId is already set.
        ShopServerRule.await(() -> pay.orderId != null);
        return pay;
    }

    /** The orders list as the payment result opens it, once its first row is shown: that row's action text. */
    private static String firstOrderAction(Intent orders) throws Exception {
        // Checks the target before building, so a wrong result screen fails here rather than in a
        // wait that never ends.
        assertEquals(MyOrderActivity.class.getName(), orders.getComponent().getClassName());
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class, orders).setup().get();
        // The list loads after setup, so the test waits for a first child before reading row 0.
        ShopServerRule.await(() -> list.orderList.getChildCount() > 0);
        return ((TextView) list.orderList.getChildAt(0).findViewById(R.id.tv_ok)).getText().toString();
    }

    /**
     * Reads the first stored order; each test here checks out once, and the first test asserts
     * that this leaves exactly one order.
     */
    private String payStatus() {
        return shop.server.orders().get(0).get("pay_status").getTextValue();
    }

    @Test
    public void checkoutCreatesTheOrderAndAlipayAnswersUnpaidSoItStaysUnpaid() throws Exception {
        PaySelectActivity pay = checkout();
        assertEquals(1, shop.server.orders().size());
        assertEquals("88.00", shop.server.orders().get(0).get("amount").getTextValue());
        assertEquals("工作日送货", shop.server.orders().get(0).get("memo").getTextValue());
        // The member's cart stored under "1001" is empty once the order exists.
        assertEquals(0, shop.server.cart("1001").size());

        // No Alipay result is queued in this test, and the screen answers with a cancelled toast
        // and finishes.
        pay.findViewById(R.id.pay_02).performClick();
        ShopServerRule.await(pay::isFinishing);
        assertEquals("支付已取消...", ShadowToast.getTextOfLatestToast());
        // An unpaid order's first-row action reads 付款, so payment can be retried from the list.
        assertEquals("付款", firstOrderAction(shadowOf(pay).getNextStartedActivity()));
        assertEquals("未支付", payStatus());
    }

    @Test
    public void anAlipayPaymentThatTheTestMarksPaidShowsAsPaidInTheOrderList() throws Exception {
        PaySelectActivity pay = checkout();
        // Queues the result string that the test treats as paid; it must be set before the tap
        // that reads it.
        AlipayPayment.setNextResultForTest("resultStatus={9000};memo={};result={success=\"true\"}");
        pay.findViewById(R.id.pay_02).performClick();
        // A paid answer is awaited through the started list activity, not through the screen
        // finishing.
        ShopServerRule.await(() -> shadowOf(pay).peekNextStartedActivity() != null);
        assertEquals("已支付", payStatus());
        // Once paid, the row's action turns into the reminder to ship.
        assertEquals("提醒发货", firstOrderAction(shadowOf(pay).getNextStartedActivity()));
    }

    @Test
    public void weChatAnswersCancelledThenAPaymentFromTheOrderListThatTheTestMarksPaidIsPaid() throws Exception {
        PaySelectActivity pay = checkout();
        // The WeChat request is started on the application rather than on the activity, so the
        // application's shadow is read.
        pay.findViewById(R.id.pay_03).performClick();
        ShopServerRule.await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent result = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // With no error code queued, the entry activity reports a cancel, toasts and finishes at
        // once.
        WXPayEntryActivity wx = Robolectric.buildActivity(WXPayEntryActivity.class, result).setup().get();
        assertEquals("支付已取消", ShadowToast.getTextOfLatestToast());
        assertTrue(wx.isFinishing());
        assertEquals("未支付", payStatus());

        // The entry activity opens the orders list, where the unpaid order's tv_ok opens a new pay
        // screen for the same order.
        Intent orders = shadowOf(wx).getNextStartedActivity();
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class, orders).setup().get();
        ShopServerRule.await(() -> list.orderList.getChildCount() > 0);
        list.orderList.getChildAt(0).findViewById(R.id.tv_ok).performClick();
        PaySelectActivity again = Robolectric.buildActivity(PaySelectActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        // Error code 0 is queued before the second WeChat tap, so the next entry activity reports
        // success and the server records payment.
        WxPayment.setNextErrCodeForTest(0);
        again.findViewById(R.id.pay_03).performClick();
        Robolectric.buildActivity(WXPayEntryActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        assertEquals("支付成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已支付", payStatus());
    }

    @Test
    public void abandoningThePaymentOpensTheOrderList() throws Exception {
        PaySelectActivity pay = checkout();
        // Backing out first shows a confirm dialog; only its tv_ok finishes the screen and opens
        // the order list.
        pay.findViewById(R.id.pay_back_container).performClick();
        assertTrue(DialogHelper.loadingDialog.isShowing());
        DialogHelper.loadingDialog.findViewById(R.id.tv_ok).performClick();
        assertTrue(pay.isFinishing());
        assertEquals(MyOrderActivity.class.getName(), shadowOf(pay).getNextStartedActivity().getComponent().getClassName());
        // Leaving the pay screen does not change the order's payment status.
        assertEquals("未支付", payStatus());
    }
}
