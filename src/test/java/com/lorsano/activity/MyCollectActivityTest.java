/*
 * Checks the favourites screen against the test server. The signed-in member's two favourites load
 * into the list. Tapping a row opens goods details with its sku_id, and share opens a dialog. Each
 * delete removes a row and the server entry, until the empty text shows. Server state is read back
 * through the member's favorites JSON array.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyCollectActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Test
    public void favouritesAreListedOpenedSharedAndDeleted() throws Exception {
        shop.signIn();
        MyCollectActivity collect = Robolectric.buildActivity(MyCollectActivity.class).setup().get();
        ListView list = (ListView) collect.findViewById(R.id.lv_my_collect);
        // Rows appear only after the server answers, so the test waits for both rows.
        ShopServerRule.await(() -> list.getChildCount() == 2);
        View first = list.getChildAt(0);
        assertEquals("深海鱼油软胶囊", ((TextView) first.findViewById(R.id.tv_product_name)).getText().toString());
        assertEquals("￥128.00", ((TextView) first.findViewById(R.id.tv_product_price)).getText().toString());

        list.performItemClick(first, 0, 0);
        Intent details = shadowOf(collect).getNextStartedActivity();
        assertEquals(GoodsDetailsAct.class.getName(), details.getComponent().getClassName());
        // The first favourite's sku_id is passed on as the string "1".
        assertEquals("1", details.getStringExtra("sku_id"));

        first.findViewById(R.id.iv_share).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        first.findViewById(R.id.tv_delete).performClick();
        // The row count drops once the server confirms, and a toast reports success.
        ShopServerRule.await(() -> list.getChildCount() == 1);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        // Only the other favourite's id remains in the server's array.
        assertEquals("[\"5\"]", shop.server.member("13800138000").get("favorites").toString());

        // Row 0 is now the remaining favourite, since the list was rebuilt after the first delete.
        list.getChildAt(0).findViewById(R.id.tv_delete).performClick();
        // Deleting the last favourite leaves the list empty, which shows the empty text.
        ShopServerRule.await(() -> collect.emptyText.getVisibility() == View.VISIBLE);
        assertEquals(0, shop.server.member("13800138000").get("favorites").size());
    }
}
