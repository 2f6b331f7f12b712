/*
 * Opens the consultations for goods 1 in ConsultActivity and checks the one question's reply
 * count. It then posts a reply through the reply popup and waits until the same question shows the
 * higher count. replies() builds question 0's group view directly from the adapter to read its
 * count label.
 */
package com.lorsano.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.lorsano.R;
import com.lorsano.ShopServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ConsultActivityTest {
    @Rule
    public ShopServerRule shop = new ShopServerRule();

    private static String replies(ConsultActivity all) {
        // Passing no view to reuse makes the adapter build a fresh group view, so the label
        // reflects the adapter's current data.
        return ((TextView) all.evaAdapter.getGroupView(0, true, null, all.mlListView).findViewById(R.id.consult_num))
                .getText().toString();
    }

    @Test
    public void allQuestionsShowAndAReplyJoinsItsQuestion() throws Exception {
        shop.signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConsultActivity.class).putExtra("iid", "1");
        ConsultActivity all = Robolectric.buildActivity(ConsultActivity.class, intent).setup().get();
        ShopServerRule.await(() -> all.evaAdapter.getGroupCount() == 1);
        assertEquals("已有1条回复", replies(all));

        // The reply button is tapped on a freshly built group view of question 0, and that is what
        // opens replyPopup.
        all.evaAdapter.getGroupView(0, true, null, all.mlListView).findViewById(R.id.replay).performClick();
        ((EditText) all.replyPopup.getContentView().findViewById(R.id.et_reply)).setText("饭后吃更好。");
        all.replySubmitButton.performClick();
        // The group count staying at 1 shows the reply joined the existing question instead of
        // adding a new one.
        ShopServerRule.await(() -> "回复成功".equals(ShadowToast.getTextOfLatestToast()) && all.evaAdapter.getGroupCount() == 1
                && "已有2条回复".equals(replies(all)));
    }
}
