/*
 * Checks adding and editing delivery addresses through the region chooser and the address form.
 * pick waits until a region list shows a row with the given name and taps it, so each level can
 * load before the next pick. fill sets the name, phone, zip and detail fields. A new address runs
 * from the manage screen through all three levels of AddressChoose, which then starts
 * NewAddressActivity with the area string. An edit starts AddressChoose for a result and takes the
 * area back. Each test reads the member's addresses array on the server afterwards.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;

import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.node.ArrayNode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewAddressActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** Taps the row named name in the list once the list shows it. */
    private static void pick(Activity activity, int list, String name) throws Exception {
        ListView view = (ListView) activity.findViewById(list);
        // The wait both searches and clicks, returning true only after the click, so the row is
        // tapped once, as soon as it exists.
        ShopServerRule.await(() -> {
            for (int i = 0; i < view.getChildCount(); i++) {
                if (name.equals(((TextView) view.getChildAt(i).findViewById(R.id.my_set_adresschoose_textview)).getText().toString())) {
                    // The row index serves as both the position and the id.
                    view.performItemClick(view.getChildAt(i), i, i);
                    return true;
                }
            }
            return false;
        });
    }

    private static void fill(Activity activity, String name, String phone, String zip, String detail) {
        ((EditText) activity.findViewById(R.id.et_name)).setText(name);
        ((EditText) activity.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.et_zip_code)).setText(zip);
        ((EditText) activity.findViewById(R.id.et_address_detail)).setText(detail);
    }

    @Test
    public void aNewAddressIsPickedRegionByRegionAndSaved() throws Exception {
        shop.signIn();
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        manage.findViewById(R.id.tv_add_new_address).performClick();
        Intent chooseIntent = shadowOf(manage).getNextStartedActivity();
        AddressChoose choose = Robolectric.buildActivity(AddressChoose.class, chooseIntent).setup().get();
        pick(choose, R.id.my_set_adresschoose_listview_1, "广东");
        pick(choose, R.id.my_set_adresschoose_listview_2, "广州市");
        pick(choose, R.id.my_set_adresschoose_listview_3, "天河区");
        // After the third level the chooser finishes itself and starts the new address screen.
        assertTrue(choose.isFinishing());
        Intent newIntent = shadowOf(choose).getNextStartedActivity();
        // The area string is a "mainland:" prefix, the region names joined by '/', then ':' and a
        // number.
        assertEquals("mainland:广东/广州市/天河区:10", newIntent.getStringExtra("address"));

        NewAddressActivity added = Robolectric.buildActivity(NewAddressActivity.class, newIntent).setup().get();
        // The form shows the same names separated by spaces.
        assertEquals("广东 广州市 天河区", ((TextView) added.findViewById(R.id.tv_address)).getText().toString());
        fill(added, "王五", "13700137000", "510000", "天河路3号");
        added.findViewById(R.id.tv_save).performClick();
        ShopServerRule.await(added::isFinishing);
        ArrayNode list = (ArrayNode) shop.server.member("13800138000").get("addresses");
        // The member starts with one address, so the new one is appended at index 1.
        assertEquals(2, list.size());
        JsonNode saved = list.get(1);
        assertEquals("王五", saved.get("ship_name").getTextValue());
        assertEquals("mainland:广东/广州市/天河区:10", saved.get("ship_area").getTextValue());
        // The added address is not the default, stored as the text "false".
        assertEquals("false", saved.get("is_default").getTextValue());
    }

    @Test
    public void anEditedAddressIsSavedInPlaceWithACityThatHasNoDistricts() throws Exception {
        shop.signIn();
        AddressManageActivity manage = Robolectric.buildActivity(AddressManageActivity.class).setup().get();
        // The member's single existing address has to load before its edit button can be tapped.
        ShopServerRule.await(() -> manage.addressListView.getChildCount() == 1);
        manage.addressListView.getChildAt(0).findViewById(R.id.tv_address_edit).performClick();
        NewAddressActivity edit = Robolectric.buildActivity(NewAddressActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        assertEquals("测试会员", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());

        edit.findViewById(R.id.tv_address).performClick();
        // When editing, the address field starts the chooser for a result instead of a new form.
        Intent chooseIntent = shadowOf(edit).getNextStartedActivity();
        AddressChoose choose = Robolectric.buildActivity(AddressChoose.class, chooseIntent).setup().get();
        pick(choose, R.id.my_set_adresschoose_listview_1, "广东");
        pick(choose, R.id.my_set_adresschoose_listview_2, "东莞市");
        // This city has no district list, so the chooser finishes after level two with RESULT_OK.
        ShopServerRule.await(choose::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(choose).getResultCode());
        // The chooser's result is handed back by hand, and the form shows the two picked names.
        shadowOf(edit).receiveResult(chooseIntent, Activity.RESULT_OK, shadowOf(choose).getResultIntent());
        assertEquals("广东 东莞市", ((TextView) edit.findViewById(R.id.tv_address)).getText().toString());

        edit.findViewById(R.id.tv_save).performClick();
        ShopServerRule.await(edit::isFinishing);
        ArrayNode list = (ArrayNode) shop.server.member("13800138000").get("addresses");
        // Saving an edit replaces the address in place: the array still has one entry.
        assertEquals(1, list.size());
        assertEquals("mainland:广东/东莞市:11", list.get(0).get("ship_area").getTextValue());
        // The area now has two names, and the address keeps its default flag "true".
        assertEquals("true", list.get(0).get("is_default").getTextValue());
    }

    @Test
    public void aBlankFieldIsNamedAndNothingIsSent() {
        shop.signIn();
        // The form is started directly with an area extra, without the chooser.
        NewAddressActivity added = Robolectric.buildActivity(NewAddressActivity.class,
                new Intent().putExtra("address", "mainland:北京/北京市/西城区:4")).setup().get();
        // A zip of a single space counts as blank, and the toast names the zip field.
        fill(added, "王五", "13700137000", " ", "西单1号");
        added.findViewById(R.id.tv_save).performClick();
        assertEquals("邮编不能为空", ShadowToast.getTextOfLatestToast());
        fill(added, "", "13700137000", "100032", "西单1号");
        added.findViewById(R.id.tv_save).performClick();
        // An empty name gets its own toast, so each blank field is named separately.
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(added.isFinishing());
        // The form stays open and nothing was sent: the server still holds one address.
        assertEquals(1, shop.server.member("13800138000").get("addresses").size());
    }
}
