/*
 * Drives the address list screen against the server's member record and asserts both what the rows
 * show and how the server's JSON changes. Tests seed a second, non-default address and use
 * ShopServerRule.await until rows appear or change. They then check the row texts and the edit
 * intent, moving the default flag, adding a new default address through NewAddressActivity, and
 * deleting the default. The tests expect row 0 to be the seeded default address and row 1 the
 * added one.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.bean.ShipAddressBean;
import com.lorsano.util.DialogHelper;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class AddressManageActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** The seeded member with a second address (not the default) beside the seeded default one. */
    private ArrayNode twoAddresses() {
        shop.signIn();
        // The tests read this same node after server calls to check what was stored.
        ArrayNode list = (ArrayNode) shop.server.member("13800138000").get("addresses");
        ObjectNode second = list.addObject();
        second.put("ship_id", "2");
        second.put("ship_name", "李四");
        second.put("ship_mobile", "13900139000");
        second.put("ship_tel", "");
        second.put("ship_zip", "200001");
        second.put("ship_area", "mainland:上海/上海市/黄浦区:7");
        second.put("ship_addr", "南京东路2号");
        second.put("is_default", "false");
        return list;
    }

    private static AddressManageActivity open() throws Exception {
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        // Rows arrive after an asynchronous request, so the list is empty straight after setup;
        // waiting for the first child keeps the test from reading rows too early.
        ShopServerRule.await(() -> manage.addressListView.getChildCount() > 0);
        return manage;
    }

    private static String defaultText(AddressManageActivity manage, int row) {
        return ((TextView) manage.addressListView.getChildAt(row).findViewById(R.id.tv_default)).getText().toString();
    }

    @Test
    public void addressesAreListedAndEditedFromTheList() throws Exception {
        twoAddresses();
        AddressManageActivity manage = open();
        assertEquals("管理收货地址", manage.titleView.getText().toString());
        assertEquals(2, manage.addressListView.getChildCount());
        View row = manage.addressListView.getChildAt(1);
        assertEquals("上海上海市黄浦区南京东路2号", ((TextView) row.findViewById(R.id.tv_address)).getText().toString());
        // The expected phone text keeps the trailing spaces the row adds.
        assertEquals("13900139000   ", ((TextView) row.findViewById(R.id.tv_phone)).getText().toString());

        row.findViewById(R.id.tv_address_edit).performClick();
        Intent edit = shadowOf(manage).getNextStartedActivity();
        assertEquals(NewAddressActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", ((ShipAddressBean) edit.getSerializableExtra("bean")).getShip_id());
    }

    @Test
    public void settingADefaultMovesItFromTheOldOne() throws Exception {
        ArrayNode list = twoAddresses();
        AddressManageActivity manage = open();
        assertEquals("默认地址", defaultText(manage, 0));
        assertEquals("设为默认", defaultText(manage, 1));

        manage.addressListView.getChildAt(1).findViewById(R.id.tv_default).performClick();
        // Waits on the clicked row's label rather than on a row count, because setting a default
        // changes no count.
        ShopServerRule.await(() -> "默认地址".equals(defaultText(manage, 1)));
        assertEquals("设为默认", defaultText(manage, 0));
        // The server stores the flags as strings, so the check compares text values.
        assertEquals("false", list.get(0).get("is_default").getTextValue());
        assertEquals("true", list.get(1).get("is_default").getTextValue());
    }

    @Test
    public void aNewAddressTickedAsDefaultIsTheOnlyDefaultWhenTheListComesBack() throws Exception {
        shop.signIn();
        ActivityController<AddressManageActivity> screen = Robolectric.buildActivity(AddressManageActivity.class).setup();
        AddressManageActivity manage = screen.get();
        ShopServerRule.await(() -> manage.addressListView.getChildCount() == 1);
        assertEquals("默认地址", defaultText(manage, 0));

        // The list screen is paused before NewAddressActivity opens and resumed after it finishes,
        // as when a user comes back to it; that return is when the test expects the list to be
        // reloaded.
        screen.pause();
        NewAddressActivity added = Robolectric.buildActivity(NewAddressActivity.class,
                new Intent().putExtra("address", "mainland:广东/广州市/天河区:10")).setup().get();
        ((EditText) added.findViewById(R.id.et_name)).setText("王五");
        ((EditText) added.findViewById(R.id.et_phone)).setText("13700137000");
        ((EditText) added.findViewById(R.id.et_zip_code)).setText("510000");
        ((EditText) added.findViewById(R.id.et_address_detail)).setText("天河路3号");
        ((CheckBox) added.findViewById(R.id.cb_is_default)).setChecked(true);
        added.findViewById(R.id.tv_save).performClick();
        // Waiting until the add screen finishes lets the save's server reply arrive before the
        // list screen resumes.
        ShopServerRule.await(added::isFinishing);

        screen.resume();
        ShopServerRule.await(() -> manage.addressListView.getChildCount() == 2);
        // Once the new address is saved as default, the old default must lose its label, so only
        // one row shows it.
        assertEquals("设为默认", defaultText(manage, 0));
        assertEquals("默认地址", defaultText(manage, 1));
    }

    @Test
    public void deletingTheDefaultMakesTheNextAddressTheDefault() throws Exception {
        ArrayNode list = twoAddresses();
        AddressManageActivity manage = open();
        manage.addressListView.getChildAt(0).findViewById(R.id.tv_address_delete).performClick();
        // DialogHelper.okView is the confirm button of the dialog that the delete click opened.
        DialogHelper.okView.performClick();
        ShopServerRule.await(() -> manage.addressListView.getChildCount() == 1);
        assertEquals("默认地址", defaultText(manage, 0));
        assertEquals(1, list.size());
        JsonNode left = list.get(0);
        assertEquals("2", left.get("ship_id").getTextValue());
        assertEquals("true", left.get("is_default").getTextValue());

        // A fresh screen checks that the new default comes from the server's data, not only from
        // the first screen's local list.
        AddressManageActivity again = open();
        assertEquals("默认地址", defaultText(again, 0));
    }
}
