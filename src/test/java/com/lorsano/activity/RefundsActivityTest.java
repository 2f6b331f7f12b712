/*
 * Drives the refund request screen opened from a paid order's detail, in three cases: a full
 * return request with photos, an empty amount, and a second request for the same order. fill() and
 * pickPhoto() carry out the dialog and album steps. Requests are checked against the refund object
 * the server stores on the first order. The detail screen is handed the refund screen's result by
 * hand, so the test can check the label of its refund control.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;

import org.codehaus.jackson.JsonNode;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.Supplier;

@RunWith(RobolectricTestRunner.class)
public class RefundsActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    @Before
    public void signIn() {
        shop.signIn();
        // Reports external storage as mounted before each test, so both screens see it as
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    /** Picks the reason at this place and types the amount in their dialogs. */
    private static void fill(RefundsActivity refunds, int reason, String money) {
        // The reason is picked by list position in the dialog; the item view is passed as null.
        refunds.findViewById(R.id.layout_refunds_reason).performClick();
        ListView reasons = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_dialog);
        reasons.performItemClick(null, reason, reason);
        // The amount dialog is read as the latest dialog right after it opens, and its ok control
        // applies the typed text.
        refunds.findViewById(R.id.layout_money).performClick();
        Dialog amount = ShadowDialog.getLatestDialog();
        ((EditText) amount.findViewById(R.id.ed_refunds_money)).setText(money);
        amount.findViewById(R.id.tv_ok_refunds_money).performClick();
    }

    /** Adds a photo from the album through the grid's add cell. */
    static void pickPhoto(Activity screen, GridView grid, Supplier<PopupWindow> popup, String name) throws Exception {
        // Idling lets the grid lay out its cells; getChildAt would return null before that.
        shadowOf(screen.getMainLooper()).idle();
        // The last cell is tapped as the add cell, so this also works after photos have been
        // added.
        grid.performItemClick(grid.getChildAt(grid.getCount() - 1), grid.getCount() - 1, 0);
        // A second idle lets the popup show before its albums control is tapped.
        shadowOf(screen.getMainLooper()).idle();
        ShadowActivity shadow = shadowOf(screen);
        popup.get().getContentView().findViewById(R.id.albums).performClick();
        ShadowActivity.IntentForResult pick = shadow.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // Writes four bytes, the start of the PNG signature, into the cache directory, so the
        // picked URI points at a real file.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        FileOutputStream out = new FileOutputStream(photo);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        out.close();
        // Delivers the picked file back as the album result, as the picker would.
        shadow.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void aReturnWithReasonAmountNoteAndTwoPhotosIsFiledAndTheOrderShowsIt() throws Exception {
        // A paid order is needed, because the refund control is used here only after payment.
        String orderId = Orders.place(shop, true);
        OrderDetailActivity detail = OrderDetailActivityTest.open();
        detail.findViewById(R.id.tv_reimburse).performClick();
        ShadowActivity.IntentForResult entry = shadowOf(detail).getNextStartedActivityForResult();
        RefundsActivity refunds = Robolectric.buildActivity(RefundsActivity.class, entry.intent).setup().get();
        // The upper limit is the whole 88.00, freight of 10.00 included.
        assertEquals("最多可退88.00元（含运费10.00元）", ((TextView) refunds.findViewById(R.id.tv_money_upper_limit)).getText().toString());

        refunds.findViewById(R.id.layout_Request_Service).performClick();
        // Choosing return of goods is what the server later stores as type "2".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_return_goods).performClick();
        // Reason position 1 is stored as 缺货, and 50 stays under the 88.00 limit.
        fill(refunds, 1, "50");
        ((EditText) refunds.findViewById(R.id.et_mark)).setText("包装破损");
        GridView photos = (GridView) refunds.findViewById(R.id.gv_refunds_pic);
        pickPhoto(refunds, photos, () -> refunds.photoPopup, "a.png");
        pickPhoto(refunds, photos, () -> refunds.photoPopup, "b.png");
        assertEquals(2, refunds.picPaths.size());

        shadowOf(refunds.getMainLooper()).idle();
        // Tapping photo 1 opens the picture viewer for result with index 1 in extra "i".
        photos.performItemClick(photos.getChildAt(1), 1, 1);
        Intent viewer = shadowOf(refunds).getNextStartedActivityForResult().intent;
        assertEquals(CommentPicActivity.class.getName(), viewer.getComponent().getClassName());
        assertEquals(1, viewer.getIntExtra("i", 0));

        // Submitting uploads the request; the screen finishes only once the server has accepted
        // it.
        refunds.findViewById(R.id.tv_comment).performClick();
        ShopServerRule.await(refunds::isFinishing);
        JsonNode refund = shop.server.orders().get(0).get("refund");
        assertEquals("缺货", refund.get("reason").getTextValue());
        assertEquals("50", refund.get("money").getTextValue());
        assertEquals("2", refund.get("type").getTextValue());
        assertEquals("包装破损", refund.get("mark").getTextValue());
        assertEquals(2, refund.get("images").size());
        assertEquals("退货退款中", Orders.field(shop, orderId, "reship_refund_status"));

        // The refund screen's result is passed to the detail by hand because the two activities
        // were built separately.
        shadowOf(detail).receiveResult(entry.intent, shadowOf(refunds).getResultCode(), shadowOf(refunds).getResultIntent());
        assertEquals("退款中", ((TextView) detail.findViewById(R.id.tv_reimburse)).getText().toString());
    }

    @Test
    public void anEmptyAmountKeepsTheAmountDialogOpen() throws Exception {
        Orders.place(shop, true);
        OrderDetailActivity detail = OrderDetailActivityTest.open();
        detail.findViewById(R.id.tv_reimburse).performClick();
        RefundsActivity refunds = Robolectric.buildActivity(RefundsActivity.class,
                shadowOf(detail).getNextStartedActivityForResult().intent).setup().get();
        // An empty amount is refused with a toast, and the amount dialog stays open so the member
        // can type one.
        fill(refunds, 0, "");
        assertEquals("请输入退款金额", ShadowToast.getTextOfLatestToast());
        assertTrue(refunds.moneyDialog.isShowing());
    }

    @Test
    public void aSecondRequestForTheSameOrderIsRefused() throws Exception {
        Orders.place(shop, true);
        OrderDetailActivity detail = OrderDetailActivityTest.open();
        detail.findViewById(R.id.tv_reimburse).performClick();
        Intent entry = shadowOf(detail).getNextStartedActivityForResult().intent;
        // Both screens are built from the same entry intent, so both ask to refund the same order.
        RefundsActivity first = Robolectric.buildActivity(RefundsActivity.class, entry).setup().get();
        RefundsActivity second = Robolectric.buildActivity(RefundsActivity.class, entry).setup().get();
        // The first asks for the full 88 with reason 0; the second uses reason 3 and 10.
        fill(first, 0, "88");
        fill(second, 3, "10");
        first.findViewById(R.id.tv_comment).performClick();
        ShopServerRule.await(first::isFinishing);
        second.findViewById(R.id.tv_comment).performClick();
        // The server refuses the second request, so that screen toasts and stays open.
        ShopServerRule.await(() -> "一个订单不能重复申请".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(second.isFinishing());
        // The stored reason is still the first request's, reason 0.
        assertEquals("未按约定时间发货", shop.server.orders().get(0).get("refund").get("reason").getTextValue());
    }
}
