/*
 * Tests the questions tab of a goods page. openTab starts the details screen for sku 1 and waits
 * for the tab bar. It switches to the questions tab, finds the GoodsConsultFragment among the
 * child fragments of the fragment in R.id.second, and waits for loaded questions. Asking and
 * replying go through the fragment's popup window: submit fills its edit field and clicks its
 * button, then the tests wait for the success toast and the updated group rows. shop.signIn
 * provides the signed-in state. One test overwrites the token to cover signing in again. Without a
 * sign-in, both actions must start the login screen and create no popup.
 */
package com.lorsano.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;
import com.lorsano.activity.ConsultActivity;
import com.lorsano.activity.GoodsDetailsAct;
import com.lorsano.activity.LoginActivity;
import com.lorsano.util.PreferenceStore;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GoodsConsultFragmentTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private GoodsDetailsAct page;

    /** The goods page of goods 1 with its questions tab open and loaded. */
    private GoodsConsultFragment openTab() throws Exception {
        // The sku_id extra selects the goods the page loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsDetailsAct.class).putExtra("sku_id", "1");
        page = Robolectric.buildActivity(GoodsDetailsAct.class, intent).setup().get();
        // The tab bar only appears once the page is built, so the test waits for the button before
        // clicking it.
        ShopServerRule.await(() -> page.findViewById(R.id.goods_radio__param) != null);
        page.findViewById(R.id.goods_radio__param).performClick();
        shadowOf(page.getMainLooper()).idle();
        GoodsConsultFragment tab = null;
        // The tab is held by the child fragment manager of the fragment in R.id.second, not by the
        // activity's own manager.
        for (Fragment f : page.getSupportFragmentManager().findFragmentById(R.id.second).getChildFragmentManager().getFragments()) {
            if (f instanceof GoodsConsultFragment) {
                tab = (GoodsConsultFragment) f;
            }
        }
        final GoodsConsultFragment questions = tab;
        ShopServerRule.await(() -> questions.askAdapter.getGroupCount() > 0);
        return questions;
    }

    private static String group(GoodsConsultFragment tab, int position, int id) {
        // A null convertView makes each read inflate a new group row from the adapter's current
        // data.
        return ((TextView) tab.askAdapter.getGroupView(position, true, null, tab.mLv).findViewById(id)).getText().toString();
    }

    /** Types the text into the open popup and taps its submit button. */
    private static void submit(GoodsConsultFragment tab, int edit, View button, String text) {
        ((EditText) tab.popupWindow.getContentView().findViewById(edit)).setText(text);
        // The text is set before the click so the submitted request carries it.
        button.performClick();
    }

    @Test
    public void askingAQuestionAddsItOnTopOfTheList() throws Exception {
        shop.signIn();
        GoodsConsultFragment tab = openTab();
        assertEquals("老人可以每天吃吗？", group(tab, 0, R.id.consult_user_zixun));
        // The first question starts with one reply.
        assertEquals("已有1条回复", group(tab, 0, R.id.consult_num));

        page.findViewById(R.id.consult).performClick();
        assertTrue(tab.popupWindow.isShowing());
        submit(tab, R.id.et_consult, tab.consultSubmitButton, "一次吃几粒？");
        // Both conditions are needed: the toast marks the submission, and a group count of 2 marks
        // the reloaded list. The new question is then expected at index 0.
        ShopServerRule.await(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()) && tab.askAdapter.getGroupCount() == 2);
        assertEquals("一次吃几粒？", group(tab, 0, R.id.consult_user_zixun));
        assertEquals("测试会员", group(tab, 0, R.id.consult_user_name));
        assertEquals("已有0条回复", group(tab, 0, R.id.consult_num));
    }

    @Test
    public void replyingToAQuestionAddsTheReply() throws Exception {
        shop.signIn();
        GoodsConsultFragment tab = openTab();
        // The reply button sits inside the group row; clicking it on a fresh row of question 0
        // opens the reply popup for that question.
        tab.askAdapter.getGroupView(0, true, null, tab.mLv).findViewById(R.id.replay).performClick();
        submit(tab, R.id.et_reply, tab.replySubmitButton, "我家老人一直在吃。");
        ShopServerRule.await(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()) && "已有2条回复".equals(group(tab, 0, R.id.consult_num)));
        // Child 0 is the existing reply, so the new reply is child 1.
        assertEquals("我家老人一直在吃。", ((TextView) tab.askAdapter.getChildView(0, 1, true, null, tab.mLv)
                .findViewById(R.id.consult_adapter2_user_zixun)).getText().toString());

        // The full-questions button starts ConsultActivity with the goods id as iid.
        tab.allConsultButton.performClick();
        Intent all = shadowOf(page).getNextStartedActivity();
        assertEquals(ConsultActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("1", all.getStringExtra("iid"));
    }

    @Test
    public void aReplyWithAnExpiredTokenIsSentAfterSigningInAgain() throws Exception {
        PreferenceStore prefs = shop.signIn();
        GoodsConsultFragment tab = openTab();
        // The token is overwritten after the page has loaded, so only the reply request meets it.
        // The reply must still succeed and leave a token the server accepts.
        prefs.putString("accesstoken", "expired");
        tab.askAdapter.getGroupView(0, true, null, tab.mLv).findViewById(R.id.replay).performClick();
        submit(tab, R.id.et_reply, tab.replySubmitButton, "饭后吃。");
        ShopServerRule.await(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()) && "已有2条回复".equals(group(tab, 0, R.id.consult_num)));
        assertTrue(shop.server.tokenValid("1001", prefs.getString("accesstoken")));
    }

    @Test
    public void notSignedInAskAndReplyOpenTheSignIn() throws Exception {
        GoodsConsultFragment tab = openTab();
        page.findViewById(R.id.consult).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        tab.askAdapter.getGroupView(0, true, null, tab.mLv).findViewById(R.id.replay).performClick();
        // The reply row's login start is found on the application's queue, not on the page
        // activity's.
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // Neither path created the popup, so the field is still null.
        assertEquals(null, tab.popupWindow);
    }
}
