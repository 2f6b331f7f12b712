/*
 * Robolectric tests of the gift detail screen, opened as a grid tap opens it, with sku_id, jf and
 * 120 points. In the first test the gift costs 100 of the 120 points: it waits for the product's
 * detail, picks an address through AddressManageActivity and hands that screen's result back, then
 * expects the exchange tap to show qrDialog. In the second the gift costs 300, more than the 120
 * held: the label and a toast refuse the exchange and no dialog is created.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.lorsano.R;
import com.lorsano.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScoreGiftDetailsTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    /** As a tap in the gift grid opens it. */
    private ScoreGiftDetails open(String skuId, String jf) {
        shop.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreGiftDetails.class)
                .putExtra("sku_id", skuId).putExtra("jf", jf).putExtra("point", "120");
        return Robolectric.buildActivity(ScoreGiftDetails.class, intent).setup().get();
    }

    @Test
    public void aGiftIsExchangedToAChosenAddress() throws Exception {
        ScoreGiftDetails details = open("6", "100");
        // The selling-point label only reads this value after the server's product detail has
        // arrived, so the clicks that follow act on a filled screen.
        ShopServerRule.await(() -> "产品卖点:孕期营养".equals(details.tvMaidian.getText().toString()));
        assertEquals("积分兑换", details.tvDuihuan.getText().toString());

        details.rlAdress.performClick();
        Intent choose = shadowOf(details).getNextStartedActivity();
        // With this flag the chooser is expected to hand the picked address back as its result,
        // which the RESULT_OK check below asserts.
        assertEquals("ConfirmOrderActivity", choose.getStringExtra("flag"));
        AddressManageActivity addresses = Robolectric.buildActivity(AddressManageActivity.class, choose).setup().get();
        ShopServerRule.await(() -> addresses.addressListView.getChildCount() == 1);
        addresses.addressListView.performItemClick(addresses.addressListView.getChildAt(0), 0, 0);
        assertEquals(Activity.RESULT_OK, shadowOf(addresses).getResultCode());
        // Robolectric does not pass results between activities that were built separately, so the
        // chooser's result intent is delivered to the details screen by hand.
        shadowOf(details).receiveResult(choose, Activity.RESULT_OK, shadowOf(addresses).getResultIntent());
        assertEquals("收货地址：北京北京市东城区东长安街1号", details.mAdress.getText().toString());

        details.tvDuihuan.performClick();
        assertTrue(details.qrDialog.isShowing());
        assertEquals(details.qrDialog, ShadowDialog.getLatestDialog());
    }

    @Test
    public void tooFewPointsForTheGiftRefuseTheExchange() {
        ScoreGiftDetails details = open("2", "300");
        // 300 points asked against the 120 held gives the refusal label before any tap.
        assertEquals("积分不足", details.tvDuihuan.getText().toString());

        details.findViewById(R.id.tv_duihuan).performClick();
        assertEquals("积分不足,暂时无法兑换", ShadowToast.getTextOfLatestToast());
        // qrDialog is still null, so the refused tap never built the exchange dialog.
        assertNull(details.qrDialog);
    }
}
