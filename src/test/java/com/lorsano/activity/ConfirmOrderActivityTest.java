/*
 * Tests the order confirmation screen, ConfirmOrderActivity, reached in two ways. fromTheCart
 * passes one ticked cart line, and buyNow goes through a goods page; each waits until the total
 * shows. The cart tests check the default address, freight and points, the extras handed to
 * PaySelectActivity, and an address picked from AddressManageActivity. The buy-now tests add the
 * single usable coupon from the dialog. They then check that raising the quantity drops the coupon
 * both on screen and on the server, including when the access token has expired.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.bean.ShipAddressBean;
import com.lorsano.bean.ShoppingGoodsBean;

import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ConfirmOrderActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static String text(ConfirmOrderActivity screen, int id) {
        // This reads a text view's current text as a plain string.
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** As the cart tab opens it with the ticked line (two of goods 6) of a cart that also holds goods 3, once the total shows. */
    private ConfirmOrderActivity fromTheCart() throws Exception {
        shop.signIn();
        shop.inCart("6", 2);
        shop.inCart("3", 1);
        // The ticked list is built by hand the way the cart tab would pass it. Only goods 6 is in
        // clearingList, so the goods 3 line in the server cart must not be counted.
        ShoppingGoodsBean ticked = new ShoppingGoodsBean();
        ticked.setGoods_id("6");
        ticked.setProduct_id("6");
        ticked.setName("叶酸片");
        ticked.setPrice("39.00");
        ticked.setQuantity("2");
        ArrayList<ShoppingGoodsBean> clearing = new ArrayList<ShoppingGoodsBean>();
        clearing.add(ticked);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("clearingList", clearing).putExtra("flag", "shoppingFragment");
        ConfirmOrderActivity screen = Robolectric.buildActivity(ConfirmOrderActivity.class, intent).setup().get();
        // The total arrives from the server asynchronously. Here 88.00 is 2 × 39.00 plus the 10.00
        // freight shown in tv_cost_freight.
        ShopServerRule.await(() -> text(screen, R.id.tv_confirm_total).equals("合计：￥88.00"));
        return screen;
    }

    @Test
    public void fromTheCartTheDefaultAddressAndTheTotalOfTheTickedItemsWithFreightShowAndSubmitOpensPayment() throws Exception {
        ConfirmOrderActivity screen = fromTheCart();
        assertEquals("收货人：测试会员", text(screen, R.id.tv_shipping_name));
        assertEquals("收货地址：北京北京市东城区东长安街1号", text(screen, R.id.tv_shipping_address));
        assertEquals("(含运费10.00)", text(screen, R.id.tv_cost_freight));
        // The points shown equal the 88 of the total.
        assertEquals("可获得88积分", text(screen, R.id.tv_totalGainScore));

        screen.findViewById(R.id.tv_ok).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(PaySelectActivity.class.getName(), pay.getComponent().getClassName());
        // The payment intent carries FLAG_GRANT_READ_URI_PERMISSION and no other flag.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, pay.getFlags());
        assertEquals("88.00", pay.getStringExtra("total_amount"));
        // ship_id 1 is the member's default address that the server starts with.
        assertEquals("1", ((ShipAddressBean) pay.getSerializableExtra("shipAddressBean")).getShip_id());
    }

    @Test
    public void anotherAddressChosenFromTheAddressListIsShownAndPassedOnToPayment() throws Exception {
        ConfirmOrderActivity screen = fromTheCart();
        // The second, non-default address is added on the server after the screen has opened. It
        // is therefore seen only by the address list's own fetch.
        ObjectNode second = ((ArrayNode) shop.server.member("13800138000").get("addresses")).addObject();
        for (String[] f : new String[][]{{"ship_id", "2"}, {"ship_name", "李四"}, {"ship_mobile", "13900139000"}, {"ship_tel", ""},
                {"ship_zip", "200001"}, {"ship_area", "mainland:上海/上海市/黄浦区:7"}, {"ship_addr", "南京东路2号"}, {"is_default", "false"}}) {
            second.put(f[0], f[1]);
        }
        screen.findViewById(R.id.confrim_order_address_container_ll).performClick();
        ShadowActivity.IntentForResult choose = shadowOf(screen).getNextStartedActivityForResult();
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class, choose.intent).setup().get();
        // The wait lasts until both addresses are rows in the list.
        ShopServerRule.await(() -> manage.addressListView.getChildCount() == 2);
        // Row 1 is the address just added.
        manage.addressListView.performItemClick(manage.addressListView.getChildAt(1), 1, 1);
        // The picker's result is handed back to the confirm screen by hand, using the intent it
        // was started with.
        shadowOf(screen).receiveResult(choose.intent, shadowOf(manage).getResultCode(), shadowOf(manage).getResultIntent());
        // The text joins the province, city and district names from ship_area with ship_addr. For
        // example, mainland:上海/上海市/黄浦区:7 plus 南京东路2号 gives 上海上海市黄浦区南京东路2号, and the prefix and the
        // trailing :7 don't show.
        assertEquals("收货地址：上海上海市黄浦区南京东路2号", text(screen, R.id.tv_shipping_address));
        // The total is awaited again after the address change and stays 88.00.
        ShopServerRule.await(() -> text(screen, R.id.tv_confirm_total).equals("合计：￥88.00"));

        screen.findViewById(R.id.tv_ok).performClick();
        Intent pay = shadowOf(screen).getNextStartedActivity();
        // The chosen address, not the default, goes on to payment.
        assertEquals("2", ((ShipAddressBean) pay.getSerializableExtra("shipAddressBean")).getShip_id());
    }

    /** Buys goods 1 now from its page, as a member: the confirm screen once it shows the total. */
    private ConfirmOrderActivity buyNow() throws Exception {
        shop.signIn();
        GoodsDetailsAct goods = Robolectric.buildActivity(GoodsDetailsAct.class, new Intent(RuntimeEnvironment.getApplication(),
                GoodsDetailsAct.class).putExtra("sku_id", "1").putExtra("iid", "1")).setup().get();
        ShopServerRule.await(() -> goods.findViewById(R.id.goods_title) != null);
        goods.findViewById(R.id.tv_buy).performClick();
        // The buy-now request finishes before the confirm screen is started, so the test waits for
        // the intent.
        ShopServerRule.await(() -> shadowOf(goods).peekNextStartedActivity() != null);
        ConfirmOrderActivity screen = Robolectric.buildActivity(ConfirmOrderActivity.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        // For one of goods 1 the total shows 128.00.
        ShopServerRule.await(() -> text(screen, R.id.tv_confirm_total).equals("合计：￥128.00"));
        return screen;
    }

    /** Picks the one usable coupon (满100减10) in the coupon dialog. */
    private static void addCoupon(ConfirmOrderActivity screen) throws Exception {
        screen.findViewById(R.id.layout_add_coupon).performClick();
        ShopServerRule.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView coupons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        // The dialog offers exactly one coupon.
        assertEquals(1, coupons.getAdapter().getCount());
        coupons.performItemClick(coupons.getChildAt(0), 0, 0);
        // Picking the coupon takes 10 off: 128.00 − 10 = 118.00.
        ShopServerRule.await(() -> text(screen, R.id.tv_confirm_total).equals("合计：￥118.00"));
        assertEquals("满100减10", text(screen, R.id.tv_coupon_name));
    }

    /** After "+" on the quantity: the coupon is off, the total is two at full price and the server holds no coupon. */
    private void assertQuantityTwoWithoutCoupon(ConfirmOrderActivity screen) throws Exception {
        // All three views are awaited together. The total becomes 256.00, twice the single total
        // of 128.00, and the coupon label goes back to its add prompt.
        ShopServerRule.await(() -> text(screen, R.id.tv_confirm_total).equals("合计：￥256.00")
                && text(screen, R.id.confrimorder_num_tv).equals("2") && text(screen, R.id.tv_coupon_name).equals("添加优惠券"));
        // The server's buy-now entry is kept under member id 1001. It must hold quantity 2, and
        // checkout must list no applied coupon.
        assertEquals("2", shop.server.fastBuy("1001").get("quantity").getTextValue());
        assertEquals(0, shop.server.member("13800138000").get("checkout").get("coupons_true").size());
    }

    @Test
    public void aCouponAddedToABuyNowLowersTheTotalAndAQuantityChangeRemovesIt() throws Exception {
        ConfirmOrderActivity screen = buyNow();
        addCoupon(screen);
        screen.findViewById(R.id.confrimorder_up_tv).performClick();
        assertQuantityTwoWithoutCoupon(screen);
    }

    @Test
    public void aCouponRemovalWithAnExpiredTokenIsRenewedAndRemovesTheCouponInsteadOfAddingItAgain() throws Exception {
        ConfirmOrderActivity screen = buyNow();
        addCoupon(screen);
        // With a stale token, the coupon removal must renew the token and still end in removal,
        // leaving exactly the state the previous test asserts.
        screen.accessToken = "expired";
        screen.findViewById(R.id.confrimorder_up_tv).performClick();
        assertQuantityTwoWithoutCoupon(screen);
    }
}
