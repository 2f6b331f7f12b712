package com.lorsano.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.bean.ShipAddressBean;
import com.lorsano.bean.ShoppingGoodsBean;
import com.lorsano.util.DialogHelper;
import com.lorsano.view.MyListView;
import com.xiaozhuge.alipay.sdk.AlipayPayment;

import org.codehaus.jackson.node.ObjectNode;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Orders as the signed-in member places them, and the order list that shows them (the order tests share these). */
final class Orders {
    private Orders() {
    }

    /** Two of goods 6 from the cart (88.00 with freight) ordered on the pay screen as checkout opens it; paid with Alipay if asked. */
    static String place(ShopServerRule shop, boolean paid) throws Exception {
        shop.inCart("6", 2);
        ShipAddressBean address = new ShipAddressBean();
        address.setShip_id("1");
        address.setShip_area("mainland:北京/北京市/东城区:3");
        PaySelectActivity pay = Robolectric.buildActivity(PaySelectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PaySelectActivity.class).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        .putExtra("shipAddressBean", address).putExtra("total_amount", "88.00")
                        .putExtra("goodsInfo", new ArrayList<ShoppingGoodsBean>())).setup().get();
        ShopServerRule.await(() -> pay.orderId != null);
        if (paid) {
            AlipayPayment.setNextResultForTest("resultStatus={9000};memo={};result={success=\"true\"}");
            pay.findViewById(R.id.pay_02).performClick();
            ShopServerRule.await(() -> "已支付".equals(field(shop, pay.orderId, "pay_status")));
        }
        return pay.orderId;
    }

    /** A placed order that the merchant has shipped. */
    static String shipped(ShopServerRule shop) throws Exception {
        String orderId = place(shop, true);
        shop.server.ship(orderId, "顺丰速运", "SF1001", "95338");
        return orderId;
    }

    /** A shipped order whose receipt the member has confirmed in my orders. */
    static String received(ShopServerRule shop) throws Exception {
        String orderId = shipped(shop);
        MyOrderActivity list = list();
        row(list, R.id.tv_ok).performClick();
        DialogHelper.okView.performClick();
        ShopServerRule.await(() -> "已收货".equals(field(shop, orderId, "received_status")));
        return orderId;
    }

    static String field(ShopServerRule shop, String orderId, String name) {
        for (ObjectNode o : shop.server.orders()) {
            if (orderId.equals(o.get("order_id").getTextValue())) {
                return o.get(name).asText();
            }
        }
        return null;
    }

    /** My orders as the "me" menu opens it, once its first page is shown. */
    static MyOrderActivity list() throws Exception {
        MyOrderActivity list = Robolectric.buildActivity(MyOrderActivity.class).setup().get();
        ShopServerRule.await(() -> list.page == 2);
        return list;
    }

    /** The view of the list's first row with this id. */
    static View row(MyOrderActivity list, int id) {
        shadowOf(list.getMainLooper()).idle();
        return list.orderList.getChildAt(0).findViewById(id);
    }

    /** Taps the goods of the list's first row, which opens the order. */
    static Intent openFirst(MyOrderActivity list) {
        MyListView goods = (MyListView) row(list, R.id.lv_order_product);
        goods.performItemClick(goods.getChildAt(0), 0, 0);
        return shadowOf(list).getNextStartedActivity();
    }
}
